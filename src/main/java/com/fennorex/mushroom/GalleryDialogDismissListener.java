/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whatever button it
 * was.
 */
package com.fennorex.mushroom;

import android.content.DialogInterface;

final class GalleryDialogDismissListener implements DialogInterface.OnClickListener
{
	final MyGallery gallery;
	GalleryDialogDismissListener(MyGallery gallery)
	{
		this.gallery=gallery;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
