/*
 * Cancels the dialog it was built with when the view it listens to is clicked, such as a save
 * button inside that dialog.
 */
package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

	 DialogCancelListener(TestTaker _taker,
		      AlertDialog _fontDialog)
	 {
		 taker=_taker;
		 fontDialog=_fontDialog;
	 }
	@Override
	public final void onClick(View arg0)
	{
		fontDialog.cancel();
	}
	final TestTaker taker;
	private final AlertDialog fontDialog;

}
