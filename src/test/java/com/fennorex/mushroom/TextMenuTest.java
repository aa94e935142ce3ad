/*
 * Robolectric tests for TextMenu, the title list opened from the home screen. The header extra
 * picks the list, titles use the saved face over the bg background, and a row click loads that
 * item's raw text in an AsyncTask behind a progress dialog before starting Page or TestTaker.
 * clickAndLoad swaps in a paused executor so each stage of that load can be checked in turn.
 */
package com.fennorex.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TextMenuTest {

	static TextMenu open(String mode, String header) {
		return Robolectric.buildActivity(TextMenu.class, new Intent().putExtra("mode", mode)
				.putExtra("header", header)).setup().get();
	}

	static TextView row(TextMenu menu, int position) {
		ListView list = menu.findViewById(R.id.listView1);
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.itemText);
	}

	@Test
	public void listShowsEveryTitleInTheSavedFaceOnBg() {
		// Face 100 must give SERIF. Further down, face 3 must give XRoya on the works list.
		MainActivityTest.prefs().edit().putInt("face", 100).commit();
		TextMenu menu = open("text", "texts");
		ListView list = menu.findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("متن سوم", row(menu, 2).getText().toString());
		assertSame(android.graphics.Typeface.SERIF, row(menu, 0).getTypeface());
		assertEquals(R.drawable.bg, shadowOf(list.getBackground()).getCreatedFromResId());

		MainActivityTest.prefs().edit().putInt("face", 3).commit();
		assertEquals("fonts/XRoya.TTF",
				shadowOf(row(open("text", "works"), 1).getTypeface()).getFontDescription().getFamilyName());
	}

	static Intent clickAndLoad(TextMenu menu, int position) {
		// Sending AsyncTask work to a paused executor holds the load until runAll, so the open
		// progress dialog can be seen while no activity has started yet.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ListView list = menu.findViewById(R.id.listView1);
		list.performItemClick(list.getChildAt(position), position, position);
		// No dialog appears at click time. The progress dialog shows only after the main looper is
		// advanced by one second.
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());
		// runAll runs the background load. Idling then delivers the main-thread completion, which
		// closes the progress dialog and starts the next screen.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void rowClickLoadsItsTextOffTheMainThreadIntoPage() {
		Intent page = clickAndLoad(open("text", "works"), 1);
		assertEquals(Page.class.getName(), page.getComponent().getClassName());
		assertEquals("اثر دوم\nاین دومین اثر برنامه است.\n", page.getStringExtra("string"));
	}

	@Test
	@Config(shadows = MainActivityTest.ChunkedRawResources.class)
	public void listAndTextAreReadWholeFromAChunkedStream() {
		TextMenu menu = open("text", "works");
		assertEquals("اثر دوم", row(menu, 1).getText().toString());
		// Both the row title and the loaded text must be complete under seven-byte reads.
		assertEquals(MainActivityTest.raw(R.raw.work1), clickAndLoad(menu, 1).getStringExtra("string"));
	}

	@Test
	public void testModeOpensTestTaker() {
		// In test mode, item 0 of the texts list opens TestTaker with that item's raw text.
		Intent taker = clickAndLoad(open("test", "texts"), 0);
		assertEquals(TestTaker.class.getName(), taker.getComponent().getClassName());
		assertTrue(taker.getStringExtra("string").startsWith("متن اول\n"));
	}
}
