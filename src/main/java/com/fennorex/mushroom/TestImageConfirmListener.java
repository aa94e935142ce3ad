package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class TestImageConfirmListener implements View.OnClickListener
{
	final TestTaker taker;
	private final AlertDialog dialog;

	TestImageConfirmListener(TestTaker taker, AlertDialog dialog)
	{
		this.taker=taker;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		// A selectedPosition of -1 means no frame is chosen. Show the toast and keep the dialog
		// open.
		if(taker.selectedPosition==-1)
			Toast.makeText(taker, "\u0644\u0637\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 
						   Toast.LENGTH_LONG).show();
		else
		{
			// Store the position under "kadr", then reset selectedPosition, which the font dialog
			// also reads.
			taker.prefsEditor.putInt("kadr", taker.selectedPosition);
			taker.prefsEditor.commit();
			dialog.cancel();
			taker.selectedPosition = -1;
		}
	}
}
