/*
 * A first-run screen that shows a sample text in the bundled Nastaliq font and asks the user to
 * choose with a yes and a no button. MainActivity starts it while "first_time" is unset or true.
 */
package com.fennorex.mushroom;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class TestFont extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_font);
		TextView tv = (TextView) findViewById(R.id.example);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/IranNastaliq.ttf");
		SharedPreferences prefs = this.getSharedPreferences("mushroom",
				Context.MODE_PRIVATE);
		// The one editor on the "mushroom" file, which MainActivity and Page also read, is shared
		// by both button listeners.
		SharedPreferences.Editor prefsEditor = prefs.edit();
		tv.setTypeface(font);

		Button yesBtn = (Button) findViewById(R.id.yes_btn);
		Button noBtn = (Button) findViewById(R.id.no_btn);

		yesBtn.setOnClickListener(new TestFontDefaultListener(this, prefsEditor));
		noBtn.setOnClickListener(new TestFontAltListener(this, prefsEditor));

	}

}
