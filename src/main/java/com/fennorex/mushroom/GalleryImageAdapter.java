/*
 * Feeds the gallery strip with one image per entry in gallery.imageIds, using the position as both
 * item and id.
 */
package com.fennorex.mushroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class GalleryImageAdapter extends BaseAdapter
{
	final MyGallery gallery;
	private Context context;

	public GalleryImageAdapter(MyGallery gallery, Context context)
	{
		this.gallery=gallery;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		return gallery.imageIds.length;
	}

	@Override
	public final Object getItem(int position)
	{
		// Item and id are both just the position, so callers map back to imageIds themselves.
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView image = new ImageView(context);
		image.setImageResource(gallery.imageIds[position]);
		// Each cell is a square one fifth of the screen width, e.g. a 1080 px wide screen gives
		// 216 x 216 cells; FIT_XY stretches the image to fill it.
		image.setLayoutParams(new Gallery.LayoutParams(gallery.screenSize.x / 5,
				gallery.screenSize.x / 5));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return image;
	}
}
