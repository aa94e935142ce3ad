/*
 * Radio button that also carries an int index, 0 until set from a string.
 */
package com.fennorex.mushroom;

import android.content.Context;
import android.widget.RadioButton;

final class TestRadioButton extends RadioButton
{
	final TestTaker taker;
	int index=0;

	public TestRadioButton(TestTaker taker, Context context)
	{
		super(context);
		this.taker=taker;
	}

	void setIndex(String value)
	{
		// Throws NumberFormatException if value is not an integer.
		index = Integer.parseInt(value);
	}
}
