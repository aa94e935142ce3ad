/*
 * Tapping a gallery cell records its position and shows that image in the large preview.
 */
package com.fennorex.mushroom;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	final MyGallery gallery;

	GalleryItemClickListener(MyGallery gallery)
	{
		this.gallery=gallery;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// GalleryZoomListener reads this position to pick the image it zooms.
		gallery.selectedPosition=position;
		gallery.previewImage.setImageResource(gallery.imageIds[position]);
	}
}
