/*
 * Loads a banner ad into a given AdView, choosing the request by the AdType fixed at construction.
 * TEST builds a request that registers the emulator and every extra device id as test devices,
 * while REAL loads a plain request.
 */
package com.fenbevel.common.bolsas.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
	
	private final AdType type;
	private List<String> testDevices;

	public AdManager(AdType type, String ...additionalDevices) {
		this.type = type;
		// The emulator id always goes first, so TEST mode covers it even with no extra ids.
		testDevices = new ArrayList<String>();
		testDevices.add(AdRequest.DEVICE_ID_EMULATOR);
		for(String device : additionalDevices) {
			testDevices.add(device);
		}
	}

	/**
	 * Only the AdView is used; the Activity argument is ignored.
	 */
	public void createBanner(Activity context, AdView adView) {
		if(type.equals(AdType.TEST)) {
			createTestBanner(adView);
		} else {
			createRealBanner(adView);
		}
	}

	private void createTestBanner(AdView adView) {
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		for(String device : testDevices) {
			requestBuilder.addTestDevice(device);
		}
		AdRequest adRequest = requestBuilder.build();
		adView.loadAd(adRequest);
	}

	private void createRealBanner(AdView adView) {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
