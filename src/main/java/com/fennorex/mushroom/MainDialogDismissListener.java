/*
 * Button handler that cancels the dialog given at construction, so any cancel listener on that
 * dialog runs before it is dismissed.
 */
package com.fennorex.mushroom;

import android.app.Dialog;
import android.view.View;

final class MainDialogDismissListener implements View.OnClickListener
{
	final MainActivity activity;
	private final Dialog dialog;

	MainDialogDismissListener(MainActivity activity, Dialog dialog)
	{
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.cancel();
	}
}
