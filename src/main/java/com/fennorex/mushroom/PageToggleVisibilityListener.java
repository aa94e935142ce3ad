package com.fennorex.mushroom;

import android.view.View;

final class PageToggleVisibilityListener implements View.OnClickListener
{
	final Page page;

	PageToggleVisibilityListener(Page page)
	{
		this.page=page;
	}

	@Override
	public final void onClick(View view)
	{
		// A visible button becomes GONE; any other state becomes VISIBLE.
		if(page.settingsButton.getVisibility() == View.VISIBLE)
			page.settingsButton.setVisibility(View.GONE);
		else
			page.settingsButton.setVisibility(View.VISIBLE);
	}
}
