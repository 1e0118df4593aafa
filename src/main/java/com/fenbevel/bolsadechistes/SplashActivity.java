package com.fenbevel.bolsadechistes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Shows the splash for up to _splashTime ms (5000 = 5 s), then opens the main menu unless it was
 * left; each fresh launch also updates the rating counter.
 */
public class SplashActivity extends Activity
{
	
	// Variables para controlar si hay que valorar
	private static final String VALORAR_LABEL = "com.fenbevel.bolsadechistes.valorar";
	private static final String VALORAR_CONTADOR = "contador";
	private static final String VALORAR = "valorar";
	private static final String YA_LANZADO = "yalanzado";
	private SharedPreferences mScoreDb = null;
	private SharedPreferences.Editor mScoreDbEditor = null;
	
	private Thread splashThread;
	
	protected int _splashTime = 5000;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Only on first creation: a recreated instance does not count a launch again, but starts
        // its own thread.
        if (savedInstanceState == null) 
        {
            mScoreDb = this.getSharedPreferences(VALORAR_LABEL, Context.MODE_PRIVATE);
            int contadorValorar = mScoreDb.getInt(VALORAR_CONTADOR, 0);
            boolean yalanzado = mScoreDb.getBoolean(YA_LANZADO, false);
            mScoreDbEditor = mScoreDb.edit();
        	if(!yalanzado)
        	{
	            // Incrementamos el contador
	            contadorValorar ++;
	            // Comprobamos los limites para mostrar el dialogo de valoración
	            mScoreDbEditor.putBoolean(VALORAR, (contadorValorar > 2));
	            mScoreDbEditor.putInt(VALORAR_CONTADOR, contadorValorar);
	            mScoreDbEditor.commit();
        	}
        	else
        	{
        		// After the user rated or chose never, the prompt is never requested again.
        		mScoreDbEditor.putBoolean(VALORAR, false);
	            mScoreDbEditor.commit();
        	}
        }
        
        final SplashActivity activity = this;
        
        // thread for displaying the SplashScreen
        splashThread = new Thread() 
        {
        	@Override
        	public void run() 
        	{
        		try 
        		{
        			// wait needs this thread's monitor; onTouchEvent locks the same object to
        			// notify it and cut the delay short.
        			synchronized(this)
        			{
        				wait(_splashTime);
        			}
        		} 
        		catch(InterruptedException e) { return; } 
        		
        		Intent intent = new Intent();
        		intent.setClass(activity, MainMenuActivity.class);
        		startActivity(intent);
    		        finish();
        	}
        };
        splashThread.start();
    }

    @Override
    public boolean onTouchEvent (MotionEvent evt)
    {
    	if(evt.getAction() == MotionEvent.ACTION_DOWN)
    	{
    		synchronized(splashThread)
            {
                splashThread.notifyAll();
            }
    	}
        return true;
    }

    @Override
    protected void onDestroy()
    {
    	// Leaving or rotating ends this instance's wait without opening the menu.
    	splashThread.interrupt();
    	super.onDestroy();
    }
}
