/*
 * Waits for a row's click animation to end, then opens the clicked item through TextMenu.openItem
 * with the stored position.
 */
package com.fennorex.mushroom;

import android.view.animation.Animation;

final class TextMenuAnimationListener implements Animation.AnimationListener
{
	final TextMenuItemClickListener parent;
	private final int position;
	
	TextMenuAnimationListener(TextMenuItemClickListener parent, int position)
	{
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// Runs only after the animation ends, so the item opens once the effect has finished.
		TextMenu.openItem(parent.menu, position);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

}
