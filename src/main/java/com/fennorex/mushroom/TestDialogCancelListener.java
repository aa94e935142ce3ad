/*
 * Button handler that cancels the given test dialog, which runs any cancel listener on it before
 * it is dismissed.
 */
package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;

final class TestDialogCancelListener implements View.OnClickListener
{
	final TestTaker taker;
	private final AlertDialog dialog;
	TestDialogCancelListener(TestTaker taker, AlertDialog dialog)
	{
		this.taker=taker;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.cancel();
	}
}
