/*
 * Shows the rating prompt that MainMenuActivity opens when the valorar flag is set. It has three
 * buttons, and each one updates the same preferences file that SplashActivity reads, then
 * finishes. The store and never buttons set yalanzado, which stops further prompts; the later
 * button resets the launch counter.
 */
package com.fenbevel.bolsadechistes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class ValoracionActivity extends Activity {
	private static final String VALORAR_LABEL = "com.fenbevel.bolsadechistes.valorar";
	private static final String VALORAR_CONTADOR = "contador";
	private static final String YA_LANZADO = "yalanzado";
	private SharedPreferences mScoreDb = null;
	private SharedPreferences.Editor mScoreDbEditor = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.valoracion);
		Button googlePlay = (Button) findViewById(R.id.button1);
		googlePlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The view argument is unused, so each button passes null.
				lanzarGooglePlay(null);
			}
		});
		
		Button masTarde = (Button) findViewById(R.id.button2);
		masTarde.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lanzarMasTarde(null);
			}
		});
		
		Button nunca = (Button) findViewById(R.id.button3);
		nunca.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lanzarNunca(null);
			}
		});
		
        mScoreDb = this.getSharedPreferences(VALORAR_LABEL, Context.MODE_PRIVATE);
    }
    
    // Lanza la Google Play con la aplicación para valorar
  	public void lanzarGooglePlay(View view)
  	{
  		mScoreDbEditor = mScoreDb.edit();
  		// The flag is committed before the store opens, so it is saved even if the user never
  		// comes back; after that, SplashActivity writes valorar false on each launch.
  		mScoreDbEditor.putBoolean(YA_LANZADO, true);
  		mScoreDbEditor.commit();
  		Intent intent = new Intent(Intent.ACTION_VIEW, 
  				Uri.parse("market://details?id=com.fenbevel.bolsadechistes"));
  		startActivity(intent);
  		finalizar();
 	}
  	
  	public void lanzarNunca(View view)
 	{
  		mScoreDbEditor = mScoreDb.edit();
  		mScoreDbEditor.putBoolean(YA_LANZADO, true);
  		mScoreDbEditor.commit();
  		finalizar();
 	}
  	
  	public void lanzarMasTarde(View view)
 	{
  		mScoreDbEditor = mScoreDb.edit();
  		// This restarts the count that SplashActivity raises on each fresh launch: the next
  		// launches give 1, 2 and 3, and valorar turns true at 3 because 3 > 2.
  		mScoreDbEditor.putInt(VALORAR_CONTADOR, 0);
  		mScoreDbEditor.commit();
  		finalizar();
 	}
  	
  	// Se finaliza la activity
  	protected void finalizar()
 	{
 		finish();
 	}
}
