/*
 * Shows the about screen by inflating its layout, with no data loaded and no user input handled.
 */
package com.fenbevel.bolsadechistes;

import android.app.Activity;
import android.os.Bundle;

import com.fenbevel.common.bolsas.ad.AdManager;

public class AboutActivity extends Activity {

	private final AdManager adManager = Application.instance().adManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
	}

}
