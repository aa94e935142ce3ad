package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class PageImageConfirmListener implements View.OnClickListener
{
	final Page page;
	private final AlertDialog dialog;

	PageImageConfirmListener(Page page, AlertDialog dialog)
	{
		this.page=page;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		// A selectedPosition of -1 means nothing is chosen. Otherwise save it as "kadr" and reset
		// it to -1 for the next dialog.
		if(page.selectedPosition==-1)
			Toast.makeText(page, "\u0644\u0637\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 
						   Toast.LENGTH_LONG).show();
		else
		{
			page.prefsEditor.putInt("kadr", page.selectedPosition);
			page.prefsEditor.commit();
			dialog.cancel();
			page.selectedPosition = -1;
		}
	}
}
