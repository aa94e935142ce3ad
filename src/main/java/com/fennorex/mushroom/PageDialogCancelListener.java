/*
 * Button handler that cancels the given page dialog, which also runs any cancel listener set on it
 * before it is dismissed.
 */
package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;

final class PageDialogCancelListener implements View.OnClickListener
{
	final Page page;
	private final AlertDialog dialog;

	PageDialogCancelListener(Page page, AlertDialog dialog)
	{
		this.page=page;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.cancel();
	}
}
