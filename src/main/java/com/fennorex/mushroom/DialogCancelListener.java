package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

	 DialogCancelListener(TestTaker _taker,
		      AlertDialog _fontDiloag)
	 {
		 taker=_taker;
		 fontDiloag=_fontDiloag;
	 }
	@Override
	public final void onClick(View arg0)
	{
		// cancel() also notifies any cancel listener before the dialog is dismissed.
		fontDiloag.cancel();
	}
	final TestTaker taker;
	private final AlertDialog fontDiloag;

}
