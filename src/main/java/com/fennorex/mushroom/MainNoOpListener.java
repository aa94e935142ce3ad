/*
 * Click handler whose onClick does nothing, so a click on its view has no effect.
 */
package com.fennorex.mushroom;

import android.view.View;

final class MainNoOpListener implements View.OnClickListener
{
	final MainActivity activity;

	MainNoOpListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public final void onClick(View view)
	{
	}
}
