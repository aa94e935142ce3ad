/*
 * Button handler that finishes the main activity when clicked, closing that screen.
 */
package com.fennorex.mushroom;

import android.view.View;

final class MainFinishListener implements View.OnClickListener
{
	final MainActivity activity;
	
	MainFinishListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
