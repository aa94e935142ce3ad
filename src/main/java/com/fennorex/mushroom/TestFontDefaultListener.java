/*
 * Stores face 0 and sets first_time to false, then finishes the TestFont activity once both values
 * are committed.
 */
package com.fennorex.mushroom;

import android.content.SharedPreferences;
import android.view.View;

final class TestFontDefaultListener implements View.OnClickListener
{
	final TestFont font;
	private final SharedPreferences.Editor editor;

	TestFontDefaultListener(TestFont font, SharedPreferences.Editor editor)
	{
		this.font=font;
		this.editor = editor;
	}

	@Override
	public void onClick(View view)
	{
		editor.putInt("face", 0);
		editor.putBoolean("first_time", false);
		editor.commit();
		font.finish();
	}
}
