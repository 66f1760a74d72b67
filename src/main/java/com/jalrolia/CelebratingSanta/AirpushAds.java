/*
 * Creates the ad object and closes itself at once, so the ad request runs while the activity is
 * being destroyed, choosing a smart wall or an overlay ad at random.
 */
package com.jalrolia.CelebratingSanta;

import android.app.Activity;
import android.os.Bundle;

import com.bundle.android.inappsdk.MA;

import java.util.Random;

public class AirpushAds extends Activity 
{
	private MA ma = null;

	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    if (ma == null) {
	    	ma = new MA(this, null, false);
	    }
	    finish();
	}
	
	@Override
	public void onDestroy() {
		// GetRandomNumber(0, 1) gives only 0 or 1, so the default branch is never reached.
		switch (GetRandomNumber(0, 1)) {
			case 0:
				ma.callSmartWallAd();
				break;
			case 1:
				ma.callOverlayAd();
				break;
			default:
				ma.callSmartWallAd();
				break;
		}	    	
		super.onDestroy();
	}
	
	 //Return RandomNumber variable
	private int GetRandomNumber(int min,int max)
	{
		Random r = new Random();		
		return r.nextInt(max - min + 1) + min;
	}	
}
