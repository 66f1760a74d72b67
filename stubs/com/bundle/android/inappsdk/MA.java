// Stand-in for the Airpush ad SDK (no registry here serves it): shows nothing, logs each ad it is asked for.
package com.bundle.android.inappsdk;

import android.app.Activity;
import android.util.Log;

import java.util.EnumSet;

/**
 * With caching on, each call caches an ad of its type for showCachedAd, which uses it up and throws
 * when none of that type is cached. With caching off, each call shows its ad at once.
 */
public class MA {
	private static final String TAG = "Airpush";
	private final boolean caching;
	private final EnumSet<AdListener.AdType> cached = EnumSet.noneOf(AdListener.AdType.class);

	/**
	 * Ignores activity and listener, so nothing is ever reported to the listener, unlike the SDK,
	 * which reports ad events to it.
	 */
	public MA(final Activity activity, final AdListener listener, final boolean caching) {
		this.caching = caching;
	}

	public void callSmartWallAd() {
		call(AdListener.AdType.smartwall);
	}

	public void callOverlayAd() {
		call(AdListener.AdType.overlay);
	}

	private void call(final AdListener.AdType type) {
		if (caching) {
			cached.add(type);
			Log.i(TAG, "cache: " + type);
		} else {
			Log.i(TAG, "show: " + type);
		}
	}

	public void showCachedAd(final Activity activity, final AdListener.AdType type) {
		if (!cached.remove(type)) {
			throw new IllegalStateException("no cached ad: " + type);
		}
		Log.i(TAG, "showCachedAd: " + type);
	}
}
