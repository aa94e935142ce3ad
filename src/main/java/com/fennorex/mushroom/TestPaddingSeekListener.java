/*
 * Seek bar handler for test padding: the preview echoes the value while dragging, and the padding
 * is applied and saved only on release.
 */
package com.fennorex.mushroom;

import android.widget.EditText;
import android.widget.SeekBar;

final class TestPaddingSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TestTaker taker;
	private final EditText preview;

	TestPaddingSeekListener(TestTaker taker, EditText preview)
	{
		this.taker=taker;
		this.preview = preview;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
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
		// The same pixel value pads all four sides, e.g. progress 10 gives 10 px each, and is
		// stored as a float under "pad".
		taker.scrollView.setPadding(size, size, size, size);
        taker.prefsEditor.putFloat("pad", size);
        taker.prefsEditor.commit();
	}
}
