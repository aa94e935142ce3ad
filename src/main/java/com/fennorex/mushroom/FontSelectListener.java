/*
 * Previews the clicked font on the sample text view and records the clicked row in
 * TestTaker.selectedPosition.
 */
package com.fennorex.mushroom;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class FontSelectListener implements AdapterView.OnItemClickListener
{

  FontSelectListener(TestTaker _taker, TextView _exampleFont)
  {
	  taker = _taker;
    exampleFont = _exampleFont;
  }

  @Override
  public final void onItemClick(AdapterView _adapterView, View _view, int _position, long _id)
  {

	  // Positions 0 to 22 map to asset font files; any other position yields SERIF, which selects
	  // the built-in serif typeface instead of loading an asset.
	  if(TextMenu.getFontPath(_position).equals("SERIF"))
			 exampleFont.setTypeface(Typeface.SERIF);
		 else
		 exampleFont.setTypeface(Typeface.createFromAsset(taker.getAssets(),TextMenu.getFontPath(_position)));
	 taker.selectedPosition=_position;
  }

  final TestTaker taker;
  private final TextView exampleFont;

}
