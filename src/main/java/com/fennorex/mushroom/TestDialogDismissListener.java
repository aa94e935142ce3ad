/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed.
 */
package com.fennorex.mushroom;

import android.content.DialogInterface;

final class TestDialogDismissListener implements DialogInterface.OnClickListener
{
	final TestTaker taker;
	TestDialogDismissListener(TestTaker taker)
	{
		this.taker=taker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
