/*
 * Runs a text search over jokes and lists the hits. The intent extras read in onCreate pick which
 * source and category are searched. Pressing search or Enter in the criteria field starts an
 * AsyncTask that queries a manager off the UI thread and stores the result list in the chistes
 * field. Back on the UI thread, it then refills the adapter or shows a no-results hint.
 */
package com.fenbevel.bolsadechistes;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.fenbevel.common.bolsas.ad.AdManager;
import com.fenbevel.common.bolsas.domain.Elemento;
import com.fenbevel.common.bolsas.service.ElementoManager;
import com.fenbevel.common.bolsas.service.ElementosUsuarioManager;

import java.util.ArrayList;
import java.util.List;

public class BuscadorActivity extends ListActivity {
	private ChisteListAdapter m_adapter;	
	private final ElementoManager chisteManager = Application.instance().elementoManager;
	private final ElementosUsuarioManager vuestrosChistesManager = Application.instance().elementoUsuarioManager;
	private final AdManager adManager = Application.instance().adManager;
	private ProgressDialog m_ProgressDialog = null;
	private List<Elemento> chistes = new ArrayList<Elemento>();	
	/**
	 * Category index passed to the element search; it stays -1 when the intent carries none.
	 */
	private int categoria = -1;
	private boolean deUsuarios = false;
	private boolean aleatorio = false;
	private AdView mAdView;
	private TextView mBuscadorHint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    setContentView(R.layout.buscador);		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		categoria = getIntent().getIntExtra("categoria", -1);
		deUsuarios = getIntent().getBooleanExtra("deUsuarios", false);
		aleatorio = getIntent().getBooleanExtra("aleatorio", false);
		mBuscadorHint = (TextView)findViewById(R.id.buscadorHint);
		mAdView = (AdView)findViewById(R.id.adView);
		adManager.createBanner(this, mAdView);
		chistes = new ArrayList<Elemento>();
	    // The adapter is created over an empty list, and results are later copied into it with
	    // addAll rather than by swapping its list.
	    this.m_adapter = new ChisteListAdapter(this, R.layout.row, chistes);
        setListAdapter(this.m_adapter);

        final EditText criterio = (EditText) findViewById(R.id.criterioBusqueda);
		criterio.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event ) {
                Log.v("BC", "onEditorAction " + actionId);
                boolean handled = false;
                // With a null event, as for an IME action, any action id passes. With a key event
                // only the down press counts, and only for IME search or the Enter key, so a
                // single Enter press starts one search, not two.
                if ( ((event == null) || (event.getAction() == KeyEvent.ACTION_DOWN)) &&
                        ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ){
                        final String criteriostr = criterio.getText().toString();
                        // Criteria shorter than three characters after trimming start no search,
                        // yet the key is still reported handled; for example "  ab " trims to
                        // "ab", length 2, and nothing happens.
                        if ( criteriostr.trim().length() >= 3 ) {
                            new AsyncTask<String, Void, Void>() {
                                @Override
                                protected void onPreExecute(){
                                    mBuscadorHint.setVisibility(View.GONE);
                                    m_ProgressDialog = ProgressDialog.show(BuscadorActivity.this, "Espera, por favor...", "Buscando chistes ...",true);
                                }

                                @Override
                                protected Void doInBackground(String... params) {
                                    chistes.clear();
                                    // User jokes are searched first if requested. Random mode
                                    // passes -1 as the category instead of the intent's value, and
                                    // otherwise the chosen category is used.
                                    if (deUsuarios) {
                                        chistes = vuestrosChistesManager.findByCriterial(params[0]);
                                    } else if (aleatorio) {
								        chistes = chisteManager.findByCriterial(params[0],-1);
                                    } else {
                                        chistes = chisteManager.findByCriterial(params[0], categoria);
                                    }

                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result){
                                    // Runs on the UI thread after the background search. The
                                    // adapter is emptied first so a new search never appends to
                                    // old results, and a null or empty result shows the not-found
                                    // hint instead.
                                    m_adapter.clear();
                                    if (chistes != null && chistes.size() > 0) {
                                        m_adapter.notifyDataSetChanged();
                                        m_adapter.addAll(chistes);
                                    }
                                    else {
                                        mBuscadorHint.setVisibility(View.VISIBLE);
                                        mBuscadorHint.setText(R.string.msg_chistes_no_encontrados);
                                    }
                                    // The dialog is dismissed whether or not anything was found.
                                    if (m_ProgressDialog != null && m_ProgressDialog.isShowing()) {
                                        m_ProgressDialog.dismiss();
                                    }
                                    m_adapter.notifyDataSetChanged();
                                }
                            }.execute(criteriostr);
                        }
                        handled = true;
				}
                return handled;
            }
        });
	}
}
