/*
 * Builds the text menu's list rows, each using the menu's typeface at 20 sp and playing an entry
 * animation when drawn.
 */
package com.fennorex.mushroom;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class TextMenuAdapter extends ArrayAdapter<String>
{
	final TextMenu menu;

	public TextMenuAdapter(TextMenu menu, Context context, String[] titles)
	{
		super(context, R.layout.list_item, R.id.itemText, titles);
		this.menu=menu;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on each call, so the animation below runs for every row the list
		// draws, including rows brought in by scrolling.
		View rowView = ((LayoutInflater) menu.getSystemService(
												Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.list_item, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.itemText);
		textView.setTypeface(menu.typeface);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// Text comes from menu.titles, not the array given to the constructor, so menu.titles
		// needs an entry for every position the adapter counts.
		textView.setText(menu.titles[pos]);

		Animation anim = AnimationUtils.loadAnimation(menu, R.anim.animation2);
		
		rowView.startAnimation(anim);
		
		return rowView;
	}
}
