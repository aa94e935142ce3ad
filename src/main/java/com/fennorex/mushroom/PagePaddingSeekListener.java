/*
 * Seek bar handler for page padding: the preview echoes each value while dragging, and the padding
 * is applied and saved only on release.
 */
package com.fennorex.mushroom;

import android.widget.EditText;
import android.widget.SeekBar;

final class PagePaddingSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final Page page;
	private final EditText preview;

	PagePaddingSeekListener(Page page, EditText preview)
	{
		this.page=page;
		this.preview = preview;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		preview.setText("" + progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		int size=seekBar.getProgress();
		// The same value pads all four sides in pixels, e.g. progress 12 gives 12 px each, and is
		// stored as a float under "pad".
		page.scrollView.setPadding(size, size, size, size);
        page.prefsEditor.putFloat("pad", size);
        page.prefsEditor.commit();
	}
}
