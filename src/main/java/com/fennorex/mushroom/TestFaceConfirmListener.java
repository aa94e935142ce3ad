/*
 * Applies the font picked in the test screen's font dialog to every question text and option,
 * saves the choice and closes the dialog.
 */
package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class TestFaceConfirmListener implements View.OnClickListener
{
	final TestTaker taker;
	private final TextView sampleView;
	private final AlertDialog dialog;

	TestFaceConfirmListener(TestTaker taker, TextView sampleView, AlertDialog dialog)
	{
		this.taker=taker;
		this.sampleView = sampleView;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		// A selectedPosition of -1 means nothing is chosen yet. The toast then leaves the dialog
		// open.
		if(taker.selectedPosition!=-1)
		{
			// The sample view's typeface is copied to each entry of textViews and options, so both
			// lists change together.
			for(int i = 0; i<taker.textViews.size(); i++)
				taker.textViews.get(i).setTypeface(sampleView.getTypeface());
			for(int i = 0; i<taker.options.size(); i++)
				taker.options.get(i).setTypeface(sampleView.getTypeface());
			// Stored under "face", the key PageFontConfirmListener also writes.
			taker.prefsEditor.putInt("face", taker.selectedPosition);
			taker.prefsEditor.commit();
			dialog.cancel();
			// Reset so a later confirm without a new tap shows the toast instead of reapplying a
			// stale choice.
			taker.selectedPosition = -1;
		}
		else
			Toast.makeText(taker, "\u0644\u0637\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG)
					.show();
	}
}
