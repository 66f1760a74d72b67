/*
 * Forwards a double tap to lwp.runSettings and returns true, so the gesture detector treats the
 * event as consumed.
 */
package com.jalrolia.CelebratingSanta;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Opens the wallpaper's settings on a double tap.
 */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener
{
	private final LWP lwp;

	public DoubleTapGestureListener(LWP lwp)
	{
		this.lwp = lwp;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		lwp.runSettings();
		return true;
	}
}
