/*
 * Robolectric tests for the launcher activity: the first-run font question, the five home buttons
 * and their delayed navigation, the exit dialog and the exit menu item. MainActivity reads the
 * shared preferences during setup, so each test writes first_time or clears the file before it
 * launches. Other test classes reuse prefs, raw and ChunkedRawResources, either to preset styling
 * or to check that raw text arrives whole when a stream returns short reads.
 */
package com.fennorex.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Opens the preferences file named mushroom with mode 0, which is private mode. The screens
	 * under test read and write their settings there.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mushroom", 0);
	}

	/** Raw resource streams that hand out at most seven bytes a read, as a stream may. */
	@Implements(Resources.class)
	public static class ChunkedRawResources extends ShadowResources {
		/**
		 * This is the Resources instance being shadowed. Its own implementation is reached through
		 * RawReflector.
		 */
		@RealObject
		Resources real;

		/**
		 * Wraps the real raw stream so that each bulk read returns at most seven bytes. A 20-byte
		 * resource then arrives as reads of 7, 7 and 6 bytes, so the text is complete only if the
		 * reader keeps reading until end of stream. FilterInputStream.read(byte[]) delegates to
		 * this three-argument method, so single-array reads are capped too.
		 */
		@Implementation
		protected InputStream openRawResource(int id) {
			// Calling through the @Direct reflector runs the real openRawResource instead of this
			// shadow method, which would otherwise call itself.
			return new FilterInputStream(Reflector.reflector(RawReflector.class, real).openRawResource(id)) {
				@Override
				public int read(byte[] b, int off, int len) throws IOException {
					return super.read(b, off, Math.min(len, 7));
				}
			};
		}

		@ForType(Resources.class)
		interface RawReflector {
			@Direct
			InputStream openRawResource(int id);
		}
	}

	/**
	 * Builds the expected text by reading the whole raw resource with readAllBytes and decoding it
	 * as UTF-8. readAllBytes loops over short reads, so it stays complete even under
	 * ChunkedRawResources. An IOException becomes an AssertionError, so callers need no throws
	 * clause.
	 */
	static String raw(int id) {
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Launches with a MAIN/LAUNCHER intent, and setup runs create, start and resume before the
	 * activity is returned.
	 */
	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
	}

	@Test
	public void launcherStartsHomeWithFiveButtons() {
		// Setting first_time to false skips the first-run redirect, so launching starts no other
		// activity.
		prefs().edit().putBoolean("first_time", false).commit();
		MainActivity main = launch();
		for (int id : new int[] {R.id.textBtn, R.id.beginWorkBtn, R.id.galleryBtn, R.id.aboutBtn, R.id.otherAppBtn})
			assertNotNull(main.findViewById(id));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void firstRunOpensTestFontUntilAFaceIsChosen() {
		// Each pair holds the button to press and the face value that press must store: yes stores
		// 0 and no stores 100.
		int[][] choices = {{R.id.yes_btn, 0}, {R.id.no_btn, 100}};
		for (int[] choice : choices) {
			// The preferences are cleared so that each pass begins as a first run.
			prefs().edit().clear().commit();
			Intent next = shadowOf(launch()).getNextStartedActivity();
			assertEquals(TestFont.class.getName(), next.getComponent().getClassName());
			TestFont font = Robolectric.buildActivity(TestFont.class, next).setup().get();
			TextView example = font.findViewById(R.id.example);
			assertEquals("fonts/IranNastaliq.ttf",
					shadowOf(example.getTypeface()).getFontDescription().getFamilyName());
			font.findViewById(choice[0]).performClick();
			assertTrue(font.isFinishing());
			assertEquals(choice[1], prefs().getInt("face", -1));
			// After a face is chosen, a relaunch starts nothing, so the choice ends the first-run
			// state.
			assertNull(shadowOf(launch()).getNextStartedActivity());
		}
	}

	@Test
	public void homeButtonOpensItsScreenWhenTheAnimationEnds() {
		prefs().edit().putBoolean("first_time", false).commit();
		MainActivity main = launch();
		// Each row holds a button id, the activity it must open and the header extra it must
		// carry, or null for none. The text and work buttons both open TextMenu and differ only in
		// header.
		Object[][] targets = {{R.id.textBtn, TextMenu.class, "texts"}, {R.id.beginWorkBtn, TextMenu.class, "works"},
				{R.id.galleryBtn, MyGallery.class, null}, {R.id.aboutBtn, Page.class, null},
				{R.id.otherAppBtn, OtherApps.class, null}};
		for (Object[] target : targets) {
			main.findViewById((Integer) target[0]).performClick();
			// Nothing starts at click time. The screen opens when the button animation ends, so
			// the looper is advanced by one simulated second.
			assertNull(shadowOf(main).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) target[1]).getName(), next.getComponent().getClassName());
			assertEquals(target[2], next.getStringExtra("header"));
			if (target[2] != null)
				assertEquals("text", next.getStringExtra("mode"));
			if (target[1] == Page.class)
				assertTrue(next.getStringExtra("string").startsWith("درباره برنامه\n"));
		}
	}

	/**
	 * With every raw read capped at seven bytes, the about text handed to Page must still equal
	 * the whole resource.
	 */
	@Test
	@Config(shadows = ChunkedRawResources.class)
	public void aboutIsReadWholeFromAChunkedStream() {
		prefs().edit().putBoolean("first_time", false).commit();
		MainActivity main = launch();
		main.findViewById(R.id.aboutBtn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(raw(R.raw.about), shadowOf(main).getNextStartedActivity().getStringExtra("string"));
	}

	@Test
	public void backOpensTheExitDialog() {
		prefs().edit().putBoolean("first_time", false).commit();
		MainActivity main = launch();
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.hemayat).getVisibility());
		// The no button closes the dialog and leaves the activity running.
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		// The vote button starts the store page, finishes the activity and records vote as true.
		ShadowDialog.getLatestDialog().findViewById(R.id.vote).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://cafebazaar.ir/app/com.fennorex.mushroom/?l=fa", store.getDataString());
		assertTrue(main.isFinishing());
		assertTrue(prefs().getBoolean("vote", false));

		// A fresh launch finds vote already true, and its exit dialog hides the vote button.
		MainActivity again = launch();
		again.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.vote).getVisibility());
		dialog.findViewById(R.id.yes).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void exitMenuItemSaysGoodbyeAndCloses() {
		prefs().edit().putBoolean("first_time", false).commit();
		MainActivity main = launch();
		// clickMenuItem returns true when the item was handled. Exit shows a toast and then
		// finishes.
		assertTrue(shadowOf(main).clickMenuItem(R.id.exit));
		assertEquals("التماس دعا", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}
}
