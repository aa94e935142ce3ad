/*
 * Stores face 100 and sets first_time to false, then finishes the TestFont activity; commit()
 * writes both values before the screen closes.
 */
package com.fennorex.mushroom;

import android.content.SharedPreferences;
import android.view.View;

final class TestFontAltListener implements View.OnClickListener
{
	final TestFont font;
	private final SharedPreferences.Editor editor;

	TestFontAltListener(TestFont font, SharedPreferences.Editor editor)
	{
		this.font = font;
		this.editor = editor;
	}

	@Override
	public final void onClick(View view)
	{
		editor.putInt("face", 100);
		editor.putBoolean("first_time", false);
		editor.commit();
		font.finish();
	}
}
