/*
 * On a click, opens a dialog holding a zoomable image view that shows the image last picked in the
 * gallery.
 */
package com.fennorex.mushroom;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.polites.android.GestureImageView;

final class GalleryZoomListener implements View.OnClickListener
{
	final MyGallery gallery;

	GalleryZoomListener(MyGallery gallery)
	{
		this.gallery=gallery;
	}

	@Override
	public final void onClick(View view)
	{
		LayoutInflater inflater=(LayoutInflater)gallery
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout=inflater.inflate(R.layout.gesture_image_view,
				(ViewGroup)gallery.findViewById(R.id.root));
		AlertDialog.Builder alert = new AlertDialog.Builder(gallery)
				.setView(layout);
		alert.create().show();
		GestureImageView giv=(GestureImageView)layout
				.findViewById(R.id.image);
		// selectedPosition indexes imageIds as set by GalleryItemClickListener; the image is set
		// after show(), on the view already placed in the dialog.
		giv.setImageResource(gallery.imageIds[gallery.selectedPosition]);
	}
}
