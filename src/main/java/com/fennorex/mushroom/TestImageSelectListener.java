/*
 * Shows the tapped image as the test scroll view's background and records its position in
 * taker.selectedPosition.
 */
package com.fennorex.mushroom;

import android.view.View;
import android.widget.AdapterView;

final class TestImageSelectListener implements AdapterView.OnItemClickListener
{
	final TestTaker taker;

	TestImageSelectListener(TestTaker taker)
	{
		this.taker=taker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// The drawable is looked up by name, e.g. position 2 finds kadr2; getIdentifier returns 0
		// if none exists.
		int resId=taker.getResources()
						.getIdentifier("kadr" + position,
								"drawable",
								taker.getPackageName());
		taker.scrollView.setBackgroundResource(resId);
		taker.selectedPosition = position;
	}
}
