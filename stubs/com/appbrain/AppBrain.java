// Stand-in for the AppBrain ad SDK (no registry here serves it): shows nothing, logs each ad it is asked for.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	private static final String TAG = "AppBrain";
	private static final AppBrain ADS = new AppBrain();

	/**
	 * Ignores the context and only logs, whereas AppBrain's init sets up its SDK.
	 */
	public static void init(final Context context) {
		Log.i(TAG, "init");
	}

	public static AppBrain getAds() {
		return ADS;
	}

	public void showInterstitial(final Context context) {
		Log.i(TAG, "showInterstitial: interstitial");
	}

	public void showOfferWall(final Context context) {
		Log.i(TAG, "showOfferWall: offerwall");
	}
}
