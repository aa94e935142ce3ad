package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class PageFontConfirmListener implements View.OnClickListener
{
	final Page page;
	private final TextView view;
	private final AlertDialog dialog;

	PageFontConfirmListener(Page page, TextView view, AlertDialog dialog)
	{
		this.page=page;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View clicked)
	{
		// A selectedPosition of -1 means no font is chosen. Otherwise copy the sample's typeface to
		// the page text, save the position as "face", and reset it.
		if(page.selectedPosition==-1)
			Toast.makeText(page, "\u0644\u0637\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 
						   Toast.LENGTH_LONG)
			.show();
		else
		{
			page.textView.setTypeface(view.getTypeface());
			page.prefsEditor.putInt("face", page.selectedPosition);
			page.prefsEditor.commit();
			dialog.cancel();
			page.selectedPosition = -1;
		}
	}
}
