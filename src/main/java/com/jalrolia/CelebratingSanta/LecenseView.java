/*
 * A dialog preference with no added behavior, set up entirely by the attributes passed to its
 * constructor.
 */
package com.jalrolia.CelebratingSanta;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public final class LecenseView extends DialogPreference
{

	public LecenseView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
}
