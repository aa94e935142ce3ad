/*
 * Seek bar handler for test text size: the preview echoes the value while dragging, and on release
 * it is applied to every question text and option, then saved.
 */
package com.fennorex.mushroom;

import android.util.TypedValue;
import android.widget.EditText;
import android.widget.SeekBar;

final class TestTextSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TestTaker taker;
	private final EditText preview;

	TestTextSizeSeekListener(TestTaker taker, EditText preview)
	{
		this.taker=taker;
		this.preview = preview;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
		preview.setText("" + progress);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		int size=seekBar.getProgress();

		// Both lists get the same pixel size, e.g. progress 18 makes every question and option 18
		// px.
		for(int i = 0; i<taker.textViews.size(); i++)
			taker.textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		for(int i = 0; i<taker.options.size(); i++)
			taker.options.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		// Stored as a float under "font", the key PageTextSizeSeekListener also writes.
		taker.prefsEditor.putFloat("font", size);
		taker.prefsEditor.commit();
	}
}
