package com.fenbevel.bolsadechistes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenbevel.common.bolsas.service.ElementoManager;
import com.fenbevel.common.bolsas.service.ElementosUsuarioManager;
import com.fenbevel.common.bolsas.service.FavoritoManager;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Main screen. Each creation loads the joke data, builds the side drawer, restores saved favorites
 * and opens the rating screen if the splash has set the flag.
 */
public class MainMenuActivity extends Activity {
    
	// carga del contenido de datos
	private final ElementoManager chisteManager = Application.instance().elementoManager;
	private final ElementosUsuarioManager vuestrosChistesManager =  Application.instance().elementoUsuarioManager;
	private final FavoritoManager favoritoManager = Application.instance().favoritoManager;
	
    // opciones de la barra lateral
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mDrawerOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // más carga de datos
    	chisteManager.load(getAssets());
    	vuestrosChistesManager.load(getAssets());
    	
        // cosas de la barra de navegación
        mTitle = mDrawerTitle = getTitle();
        // Order matters: selectItem maps positions 0, 1 and 2 to these entries, so reordering or
        // adding items needs the switch changed too.
        mDrawerOptions = new String[] {"Favoritos", "Acerca de...", "Salir"};
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // rellenar la lista de la barra de navegación y atender sus clics
        mDrawerList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.drawer_list_item, mDrawerOptions));
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // habilitar el botón ActionBar que se convierte en icono
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // The toggle swaps the action bar title between mTitle when closed and mDrawerTitle when
        // open; both start as the activity title.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.drawable.ic_drawer,  /* iconos */
                R.string.drawer_open,  /* descripción de la acción de abrir */
                R.string.drawer_close  /* descripción del listener al cerrar */
                ) {
            public void onDrawerClosed(View view) {
                getActionBar().setTitle(mTitle);
                invalidateOptionsMenu(); // llama onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu(); // llama onPrepareOptionsMenu()
            }
        };
        // Without this listener the toggle never sees drawer events, so neither the icon nor the
        // title would change.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // /cosas de la barra de navegación
        
        // cargado de lista de favoritos
		String FILENAME = "favoritos_bolsachistes";
		// Favorites are stored as one serialized object in app-private storage, read back whole
		// and handed to the manager.
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try{
			fis = openFileInput(FILENAME);
			ois = new ObjectInputStream(fis);
			Object data = ois.readObject();
			favoritoManager.setFavoritos(data);
			ois.close();
		}catch(Exception e){
			// Any failure is only logged, including the missing file on first run or data that no
			// longer deserializes; setFavoritos is then not called.
			Log.e("bolsachistes", "error abriendo favoritos", e);
		}finally{
			// Closes the streams when the header, readObject or setFavoritos throws; an error while
			// closing is ignored.
			try{ if(ois!=null)ois.close(); }catch (Exception ex){}
			try{ if(fis!=null)fis.close(); }catch (Exception ex){}
		}
		// /cargado lista de favoritos
		
        // si toca, se pide al usuario que valore la aplicación
        mScoreDb = this.getSharedPreferences(VALORAR_LABEL, Context.MODE_PRIVATE);
        // SplashActivity writes this flag before starting this screen; it reads false if never
        // written.
        if(mScoreDb.getBoolean(VALORAR, false)){
        	Intent intent = new Intent();
            intent.setClass(this,  ValoracionActivity.class);
            startActivity(intent);
        }
    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.prueba, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = false;
    	
    	// Checked first so taps on the home icon open or close the drawer instead of falling
    	// through.
    	if (mDrawerToggle.onOptionsItemSelected(item)) 
    	{
    		result = true;
    	}else if (item.getItemId() == R.id.action_search) 
    	{
			openSearch();
			result = true;
		}else
		{ 
    		result = super.onOptionsItemSelected(item);
    	}
    	
    	return result;
    }
    
    // abre el buscador
    private void openSearch() {
  		Intent intent = new Intent(this, 
  				BuscadorActivity.class);
	    startActivity(intent);
    }
    /* Behaviour relacionado con la barra lateral---------------------------------------------------------*/
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }

    /** Ejecuta la opción elegida en la barra lateral */
    private void selectItem(int position) {
        switch(position){
		case 0:
			Intent efavoritos = new Intent(this,  ChisteActivity.class);
			// ChisteActivity is opened three ways here; only the boolean extra differs (favoritos,
			// aleatorio, deUsuarios).
			efavoritos.putExtra("favoritos", true);
			startActivity(efavoritos);
			break;
		case 1:
			Intent eacercade = new Intent(this,  AboutActivity.class);
			startActivity(eacercade);
			break;
		case 2:
			// Ends only this activity; the splash finished itself after launching it.
			finish();
			break;
		}
    }

    // Variables para controlar valoracion
    private static final String VALORAR_LABEL = "com.fenbevel.bolsadechistes.valorar";
    private static final String VALORAR_CONTADOR = "contador";
	/**
	 * The file name and keys must match SplashActivity and ValoracionActivity, which share this
	 * preference file.
	 */
	private static final String VALORAR = "valorar";
    private SharedPreferences mScoreDb = null;
    private SharedPreferences.Editor mScoreDbEditor = null;
    
    @Override
    public void setTitle(CharSequence title) {
        // Stored so onDrawerClosed restores this title rather than the one from onCreate.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Se ejecuta tras onRestoreInstanceState para restaurar el estado de la barra.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // sincronizar indicador de estado con la barra lateral
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pasar cualquier configuración a tiempo para al drawer toggle
        // para detectar cualquier cambio en el icono de apertura
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    /* /Behaviour relacionado con la barra lateral--------------------------------------------------------*/

    public void mostrarCategorias(View view){
    	Intent intent = new Intent(this, CategoriasActivity.class);
		startActivity(intent);
    	return;
    }
    
    public void mostrarChiste(View view){
    	Intent intent = new Intent(this, ChisteActivity.class);   
        intent.putExtra("aleatorio", true);
		startActivity(intent);
    	return;
    }
    
    public void mostrarChistesUsuarios(View view){
    	Intent intent = new Intent(this, ChisteActivity.class);
		intent.putExtra("deUsuarios", true);
		startActivity(intent);
    	return;
    }
}
