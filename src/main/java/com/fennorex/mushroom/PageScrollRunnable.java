/*
 * Scrolls the page's scroll view to the x and y given at construction whenever run, for example
 * when posted to a view.
 */
package com.fennorex.mushroom;

final class PageScrollRunnable implements Runnable
{
	final Page page;
	private final int scrollX;
	private final int scrollY;

	PageScrollRunnable(Page page, int scrollX, int scrollY)
	{
		this.page=page;
		this.scrollX = scrollX;
		this.scrollY = scrollY;
	}
	

	@Override
	public final void run()
	{
		page.scrollView.scrollTo(scrollX, scrollY);
	}
}
