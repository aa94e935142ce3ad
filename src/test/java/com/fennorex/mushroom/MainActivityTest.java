package com.fennorex.mushroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsHomeWithFiveButtons() {
		RuntimeEnvironment.getApplication().getSharedPreferences("mushroom", Context.MODE_PRIVATE)
				.edit().putBoolean("first_time", false).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		for (int id : new int[] {R.id.textBtn, R.id.beginWorkBtn, R.id.galleryBtn, R.id.aboutBtn, R.id.otherAppBtn})
			assertNotNull(main.findViewById(id));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
