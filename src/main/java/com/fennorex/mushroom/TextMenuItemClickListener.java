/*
 * Starts a click animation on the tapped row and leaves opening the item to
 * TextMenuAnimationListener, which calls TextMenu.openItem when the animation ends.
 */
package com.fennorex.mushroom;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

final class TextMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final TextMenu menu;

	TextMenuItemClickListener(TextMenu menu)
	{
		this.menu=menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long viewID)
	{
		Animation anim = AnimationUtils.loadAnimation(menu, R.anim.animation3);
		// The listener is attached before the animation starts, so its end callback cannot be
		// missed.
		anim.setAnimationListener(new TextMenuAnimationListener(this, pos));
		view.startAnimation(anim);
	}
}
