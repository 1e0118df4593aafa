/*
 * Shows the novedades layout without a title bar; pressing the siguiente button finishes the
 * activity.
 */
package com.fenbevel.bolsadechistes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class NovedadesActivity extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);

        // The title-bar feature has to be requested before setContentView, or the framework throws
        // an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novedades);
        Button bSeguir = (Button) findViewById(R.id.siguiente);
		bSeguir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NovedadesActivity.this.finish();
			}
		});
    }

}
