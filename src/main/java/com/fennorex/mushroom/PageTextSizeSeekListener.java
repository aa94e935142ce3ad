/*
 * Seek bar handler for page text size: the preview echoes the value while dragging, and on release
 * it is applied and saved.
 */
package com.fennorex.mushroom;

import android.util.TypedValue;
import android.widget.EditText;
import android.widget.SeekBar;

final class PageTextSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final Page page;
	private final EditText preview;

	PageTextSizeSeekListener(Page page, EditText preview)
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
		
		// The progress is used as pixels, not sp, e.g. progress 24 gives 24 px text; it is then
		// stored as a float under "font".
		page.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        page.prefsEditor.putFloat("font", size);
        page.prefsEditor.commit();
	}
}
