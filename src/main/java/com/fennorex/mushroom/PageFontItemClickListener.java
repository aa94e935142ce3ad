/*
 * Previews a tapped font on the sample text view and records the position in page.selectedPosition
 * for PageFontConfirmListener to apply.
 */
package com.fennorex.mushroom;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class PageFontItemClickListener implements AdapterView.OnItemClickListener
{
	final Page page;
	private final TextView view;
	
	PageFontItemClickListener(Page page, TextView view)
	{
		this.page=page;
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// The path "SERIF" selects the built-in serif face; any other path is loaded from the
		// app's assets.
		if(TextMenu.getFontPath(position).equals("SERIF"))
		{
			view.setTypeface(Typeface.SERIF);
		}
		else
		{
			view.setTypeface(Typeface.createFromAsset(page.getAssets(), 
					TextMenu.getFontPath(position)));
		}
		page.selectedPosition = position;
	}
}
