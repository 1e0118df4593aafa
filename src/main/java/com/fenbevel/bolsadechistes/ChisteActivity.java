/*
 * Shows one joke at a time and lets the user step through, hear, share, search and favourite it.
 * Intent extras set the mode once in onCreate: random, favourites, user jokes or a category. The
 * 1-based number field is the position within that mode. Swipes and the previous or next menu
 * items set the slide animations, change number and call mostrarChiste, which clamps number,
 * fetches the joke from the matching manager into the chiste field and shows its text; speaking,
 * sharing and favouriting all act on that field.
 */
package com.fenbevel.bolsadechistes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdView;
import com.fenbevel.common.bolsas.SwipeDetector;
import com.fenbevel.common.bolsas.ad.AdManager;
import com.fenbevel.common.bolsas.domain.Elemento;
import com.fenbevel.common.bolsas.service.ElementoManager;
import com.fenbevel.common.bolsas.service.ElementosUsuarioManager;
import com.fenbevel.common.bolsas.service.FavoritoManager;

import java.io.ObjectOutputStream;

public class ChisteActivity extends Activity {
	private final ElementoManager chisteManager = Application.instance().elementoManager;
	private final ElementosUsuarioManager vuestrosChistesManager = Application.instance().elementoUsuarioManager;
	private final FavoritoManager favoritoManager = Application.instance().favoritoManager;
	private final AdManager adManager = Application.instance().adManager;
	private Elemento chiste = null;
	private int categoria = 0;
	/**
	 * 1-based position of the current joke; mostrarChiste keeps it between 1 and the active total.
	 */
	private int number = 1;
	private boolean aleatorio = false;
	private boolean deUsuarios = false;
	private boolean favoritos = false;
	private TextToSpeech tts;
	private TextSwitcher mSwitcher;
  /**
   * Loaded in onCreate before setFactory, because every TextView the factory makes uses this font.
   */
  private Typeface tf;
	private Animation slideInLeft;
	private Animation slideInRight;
	private Animation slideOutLeft;
  private Animation slideOutRight;
	private GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chiste);
    Bundle extras = getIntent().getExtras();
    tf = Typeface.createFromAsset(getAssets(),"font/Roboto-Regular.ttf");
    categoria = extras.getInt("categoria", 0);
		aleatorio = extras.getBoolean("aleatorio", false);
		deUsuarios = extras.getBoolean("deUsuarios", false);
    favoritos = extras.getBoolean("favoritos", false);
    
		// Two animations come from the platform and two from app resources. Previous pairs
		// slide-in-left with slide-out-right and next uses the mirror pair, so the text moves in
		// the direction of the swipe.
		slideInLeft = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideOutRight = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
		slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		mSwitcher = (TextSwitcher) findViewById(R.id.chisteSwitcher);
    mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
      public View makeView() {
        TextView myText = new TextView(ChisteActivity.this);
        myText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // getDimension already returns pixels, so scaling is not applied a second time.
        myText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.my_textsize)); //used getDimension() to extract value from dimens.xml for setTextSize()
        myText.setTypeface(tf, Typeface.BOLD);
        return myText;
      }
    });

		// SwipeDetector turns gestures into previous() and next() calls, which reach the same
		// methods as the menu buttons.
		gestureDetector =  new GestureDetector(this, new SwipeDetector() {
			@Override
			public void previous() {
				chisteAnterior();
			}
			@Override
			public void next() {
				chisteSiguiente();
			}
		});

    tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
			}
		});

		adManager.createBanner(this, (AdView)findViewById(R.id.adView));
		
		// Mostramos el chiste
		mostrarChiste();
	}

  @Override
	protected void onRestart(){		
		super.onRestart();
		// Reloads only if no joke has been shown yet, for example when the first lookup returned
		// null or threw; a joke already on screen is kept.
		if (chiste == null){
			mostrarChiste();
		}
	}

	@Override
	protected void onResume(){    
		super.onResume();
		if (chiste == null){
			mostrarChiste();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // Random mode gets the random-joke menu instead of previous/next navigation, and the
	    // action bar items are added in both modes.
	    if (aleatorio) {
	    	inflater.inflate(R.menu.chiste_random, menu);
	    } else {
	    	inflater.inflate(R.menu.chiste_navegacion, menu);	    	
	    }
	    inflater.inflate(R.menu.chiste_action_bar, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
	    int itemId = item.getItemId();
	    if (itemId == R.id.action_speak) {
	    	chisteHablado();
	    } else if (itemId == R.id.action_previous) {
	    	chisteAnterior();
	    } else if (itemId == R.id.action_next) {
	    	chisteSiguiente();
	    } else if (itemId == R.id.compartir) {
	    	compartirChiste();
	    } else if (itemId == R.id.addfavorito) {
	    	chisteFavorito();
	    } else if (itemId == R.id.action_search) {
	    	buscarChistes();
	    } else if (itemId == R.id.action_random) {
	    	mostrarChiste();
	    } else {
	    	returnValue = super.onOptionsItemSelected(item);
	    }
	    return returnValue;
	}
	
	@Override
	protected void onDestroy() {
		if(tts != null){
	        tts.stop();
	        tts.shutdown();
	    }
		super.onDestroy();
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev){
		// Every touch goes to the gesture detector before the views. When it returns true the
		// event is consumed and the scroll view never sees it; otherwise normal dispatch
		// continues.
		if (gestureDetector != null) {
			if (gestureDetector.onTouchEvent(ev))
				return true;
		}
		return super.dispatchTouchEvent(ev);
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	return gestureDetector.onTouchEvent(event);
    }

	private void buscarChistes() {
		// Passes the mode flags on so the search covers the same source and category.
		Intent intent = new Intent(ChisteActivity.this, BuscadorActivity.class);
		intent.putExtra("deUsuarios", deUsuarios);
		intent.putExtra("categoria", categoria);
		intent.putExtra("aleatorio", aleatorio);
		intent.putExtra("favoritos", favoritos);
		startActivity(intent);
	}

	private void chisteFavorito(){
		// Does nothing until a joke has been loaded; the favourite is stored by the joke's id and
		// category.
		if (chiste != null) {
			favoritoManager.addFavorito(chiste.id, chiste.categoria);

			// Guardamos la lista de Favoritos
			guardarFavoritos();
		}
	}
	// Serializar la lista de favoritos
	private void guardarFavoritos(){
		// Each save rewrites the whole favourites collection from favoritoManager into this
		// private file with Java serialization, replacing the file's previous contents.
		String FILENAME = "favoritos_bolsachistes";
		try  {
			ObjectOutputStream oos = new ObjectOutputStream(openFileOutput(FILENAME, Context.MODE_PRIVATE));
			oos.writeObject(favoritoManager.getFavoritos());
			oos.close();
			// The toast appears only if the write did not throw; failures are just logged.
			Toast toast = Toast.makeText(this, getString(R.string._msg_favorito_added), Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
		  Log.e("bolsachistes", "error guardando favoritos", e);
		}
		// The changed flag is cleared after every attempt, including one whose write failed.
		favoritoManager.changed = false;		
	}
	
	private void chisteHablado() {
		if (chiste != null && chiste.texto != null && chiste.texto.trim().length() > 0) {
			// Stopping first drops any joke still being read, so QUEUE_ADD starts on an empty
			// queue and only the current text is spoken.
			tts.stop();
			tts.speak(chiste.texto, TextToSpeech.QUEUE_ADD, null);
		}
	}

	private void chisteAnterior() {
		// The animations are set before mostrarChiste so its setText slides the new joke in from
		// the left. If number gets clamped back, no text is set and nothing animates.
		mSwitcher.setInAnimation(slideInLeft);
		mSwitcher.setOutAnimation(slideOutRight);
		number--;
		mostrarChiste();
	}
	
	private void chisteSiguiente() {
		mSwitcher.setInAnimation(slideInRight);
		mSwitcher.setOutAnimation(slideOutLeft);
		number++;
		mostrarChiste();
	}

	private void compartirChiste() {
		if (chiste != null && chiste.texto != null && chiste.texto.trim().length() > 0) {
		    Intent shareIntent = new Intent();
		    shareIntent.setAction(Intent.ACTION_SEND);
		    shareIntent.setType("text/plain");
		    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, chiste.texto);
		    startActivity(Intent.createChooser(shareIntent, "Enviar por Twitter"));
	    }
	}
	
	private void mostrarChiste() {	
		ScrollView scrollView = (ScrollView) findViewById(R.id.contenedorChiste);
		try {
			boolean sinCambio = false;
			// Clamps number to 1..getTotalElementos(), or to the favourites' total in favourites
			// mode. An out-of-range step reloads nothing and keeps the current joke: pressing
			// previous at 1 gives 0, which resets to 1 with no change.
			int total = favoritos ? favoritoManager.getTotalFavoritos() : chisteManager.getTotalElementos();
			if (number < 1) {
				number = 1;
				sinCambio = true;
			}
			else if (number > total) {
				number = total;
				sinCambio = true;
			}
			if (!sinCambio) {
				Log.d("bolsachistes", "type: " + number + " key: " + categoria);

				// Random mode ignores number and asks for a random joke on each call.
				if (aleatorio){
					Log.d("bolsachistes", "chiste aleatorio");
					chiste = chisteManager.elementoAleatorio();
				}
				else if (favoritos){
				    Log.d("bolsachistes", "favorito");
					chiste = favoritoManager.get(number);
				}
				else if (deUsuarios) {
					Log.d("bolsachistes", "de usuario");
					// The clamp above used the category or favourites total, so the user-joke
					// total is applied again here; for example, with number 7 and 5 user jokes,
					// number becomes 5.
					if (number > vuestrosChistesManager.getTotalElementos()){
						number = vuestrosChistesManager.getTotalElementos();
					}
					chiste = vuestrosChistesManager.findByKey(number);
				}
				else{
					chiste = chisteManager.findByKey(number, categoria);
				}
				// A null result leaves the old joke and text on screen. Otherwise the view scrolls
				// to the top so a long previous joke doesn't leave the new one half scrolled.
				if (chiste != null){
					scrollView.fullScroll(ScrollView.FOCUS_UP);
					mSwitcher.setText(chiste.texto);
				}
			}
		}
		catch(Exception e) {
		  // Any failure while loading is logged with the number and category, and the text already
		  // shown stays in place.
		  Log.e("bolsachistes", "Error mostrando el chiste " + number + " de la categoria " + categoria, e);
		}      
	}
}
