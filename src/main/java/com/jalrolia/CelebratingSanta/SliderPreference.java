/*
 * Reads the slider's bounds from XML attributes and keeps two numbers: value, the stored int, and
 * chosen, the slider's pending one. The SeekBar runs from 0 to maxValue - minValue, and each
 * progress maps back to a setting by adding minValue. chosen is written only when the dialog
 * closes with the positive button and the change listener accepts it.
 */
package com.jalrolia.CelebratingSanta;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Slider dialog (layout dialogslider) that saves an int between the XML's minValue and maxValue.
 */
public final class SliderPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
	private final int minValue;
	private final int maxValue;
	private int value;
	private int chosen;
	private TextView currentValue;

	public SliderPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Indices 0 and 1 below follow the order of this attribute array; an attribute left out of
		// the XML gives 0 or 100.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.minValue, R.attr.maxValue});
		minValue = a.getInt(0, 0);
		maxValue = a.getInt(1, 100);
		a.recycle();
		setDialogLayoutResource(R.layout.dialogslider);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		// Falls back to minValue when the declared default cannot be read as an int.
		return a.getInt(index, minValue);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
	{
		// When not restoring, a default must be declared, because this cast unboxes it.
		value = restorePersistedValue ? getPersistedInt(minValue) : (Integer) defaultValue;
		if (!restorePersistedValue) {
			// The default is written at once, so later reads of the preference find it stored.
			persistInt(value);
		}
	}

	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);
		((TextView) view.findViewById(R.id.min_value)).setText(label(minValue));
		((TextView) view.findViewById(R.id.max_value)).setText(label(maxValue));
		currentValue = view.findViewById(R.id.current_value);
		SeekBar seekBar = view.findViewById(R.id.seek_bar);
		// Example: with minValue 50 and maxValue 1000 the bar runs 0..950, and a stored 300 sets
		// progress 250.
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(value - minValue);
		seekBar.setOnSeekBarChangeListener(this);
		// Called by hand so chosen and its label match value before any drag; without it, pressing
		// OK with no drag would store whatever chosen held before.
		onProgressChanged(seekBar, seekBar.getProgress(), false);
	}

	private String label(int v)
	{
		return v + " " + getContext().getString(R.string.secondsLbl);
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Example: progress 100 with minValue 50 gives chosen 150.
		chosen = progress + minValue;
		currentValue.setText(label(chosen));
	}

	public void onStartTrackingTouch(SeekBar seekBar) { }

	public void onStopTrackingTouch(SeekBar seekBar) { }

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		// Cancel, or a change listener that returns false, leaves both value and the stored int
		// unchanged.
		if (positiveResult && callChangeListener(chosen)) {
			value = chosen;
			persistInt(value);
		}
	}
}
