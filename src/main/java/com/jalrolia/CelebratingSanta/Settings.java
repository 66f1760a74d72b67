/*
 * Shows the wallpaper's preference screen and runs Airpush ads around it. On creation it picks 0
 * or 1 at random and requests a smart wall or an overlay ad. It keeps that choice in adSwitcher,
 * so a back press shows a cached ad of the same type. The "santa" preference opens Grid for a
 * result, and a result code of 2 closes this screen.
 */
package com.jalrolia.CelebratingSanta;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.bundle.android.inappsdk.AdListener;
import com.bundle.android.inappsdk.MA;

import java.util.Random;

public class Settings extends PreferenceActivity 
{	
	private MA ma = null;
	
	/**
	 * 0 selects smart wall and 1 selects overlay; it is set once per onCreate and read again in
	 * onBackPressed.
	 */
	private int adSwitcher = 0;
	
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);

	    addPreferencesFromResource(R.xml.preferences);	    
		
	    // initialize Airpush
	    if (ma == null) {
	    	ma = new MA(this, null, true);
	    }
	    adSwitcher = GetRandomNumber(0, 1);
	    switch (adSwitcher) {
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
	    
        // Get the custom preference
        PreferenceScreen p = (PreferenceScreen) findPreference("santa");
        // The "santa" key must name a PreferenceScreen in R.xml.preferences, or the cast fails;
        // returning true marks the click as handled.
        p.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {           
        	
        	@Override 
            public boolean onPreferenceClick(Preference preference) {                
            
        		// Request code 0 is never checked, because onActivityResult looks only at the
        		// result code.
        		startActivityForResult(new Intent(Settings.this, Grid.class), 0);
                return true;
            }
        });
	    
	    
	}
	@Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) 
	{
        // Any other result code, including a cancel, leaves Settings open.
        if (resultCode == 2) 
        {
            finish();
        }
    }	
	// initializes back button listener
	@Override
    public void onBackPressed() 
	{
	    // The normal back action runs only when showCachedAd throws; otherwise the back press just
	    // shows the cached ad of the chosen type.
	    try 
	    {
	    	switch (adSwitcher) {
				case 0:
					ma.showCachedAd(this, AdListener.AdType.smartwall);
					break;
				case 1:
					ma.showCachedAd(this, AdListener.AdType.overlay);
					break;
				default:
					ma.showCachedAd(this, AdListener.AdType.smartwall);
					break;
			}			
	    } catch (Exception e) {
	        super.onBackPressed();
	    }
	}		
	@Override 
	 public void onDestroy() 
	{ 
	  super.onDestroy(); 
	} 
	
	//Return RandomNumber variable
	private int GetRandomNumber(int min,int max)
	{
		// Both ends are included: (0, 1) gives 0 or 1.
		Random r = new Random();		
		return r.nextInt(max - min + 1) + min;
	}	

}
