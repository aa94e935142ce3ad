/*
 * Previews the tapped image and records its position in page.selectedPosition for the confirm
 * listener.
 */
package com.fennorex.mushroom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

final class PageImageItemClickListener implements AdapterView.OnItemClickListener
{
	final Page page;
	private final ImageView imageView;
	PageImageItemClickListener(Page page, ImageView imageView)
	{
		this.page=page;
		this.imageView = imageView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// The drawable is found by name, "kadr" plus the position, e.g. position 3 looks up kadr3;
		// getIdentifier returns 0 if none exists.
		int resId=page.getResources()
						.getIdentifier("kadr" + position,
								"drawable",
								page.getPackageName());
		imageView.setImageResource(resId);
		page.selectedPosition = position;
	}
}
