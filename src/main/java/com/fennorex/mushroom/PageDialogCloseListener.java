/*
 * Closes the given page dialog by cancelling it when its button is clicked, which fires the
 * dialog's cancel listener if one is set.
 */
package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;

final class PageDialogCloseListener implements View.OnClickListener
{
	final Page page;
	private final AlertDialog dialog;

	PageDialogCloseListener(Page page, AlertDialog dialog)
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
