/*
 * Click handler that opens the page's options menu, as the menu key would.
 */
package com.fennorex.mushroom;

import android.view.View;

final class PageMenuClickListener implements View.OnClickListener
{
	final Page page;

	PageMenuClickListener(Page page)
	{
		this.page=page;
	}

	@Override
	public void onClick(View v)
	{
		page.openOptionsMenu();
	}
}
