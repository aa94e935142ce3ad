/*
 * Robolectric tests that drive the gallery and other-apps screens through real activity setup and
 * read the results back from shadows. The first test closes the startup hint, taps a thumbnail,
 * then taps the preview, and checks the zoom dialog. The second samples the strip's adapter at
 * both ends of each image run. The third checks each other-apps row's name and icon and the view
 * intent its click starts. Every image check goes through shown, which compares the resource id a
 * drawable was created from, not pixels.
 */
package com.fennorex.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.polites.android.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndOtherAppsTest {

	/**
	 * Returns the drawable resource id that the view's current image was loaded from, so the view
	 * must already have a drawable set.
	 */
	static int shown(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void galleryPreviewsTheTappedImageAndZoomsIt() {
		MyGallery gallery = Robolectric.buildActivity(MyGallery.class, new Intent()).setup().get();
		// The hint is shown during setup, so it is the latest alert dialog as soon as the activity
		// is built.
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("برای زوم کردن روی عکس کلیک کنید ", shadowOf(hint).getMessage().toString());
		hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dismissal from a dialog button goes through the dialog's handler, so the main looper is
		// idled before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(hint.isShowing());

		ImageView preview = gallery.findViewById(R.id.imageView1);
		// Before any tap, the preview shows the first strip image, b1.
		assertEquals(R.drawable.b1, shown(preview));
		Gallery strip = gallery.findViewById(R.id.gallery1);
		// Position 10 lands on g4 because positions 0 to 5 hold b1 to b6, so 6 is g0 and 10 is g4.
		strip.performItemClick(null, 10, 10);
		assertEquals(R.drawable.g4, shown(preview));
		// Tapping the preview opens a dialog whose GestureImageView shows the same image as the
		// preview.
		preview.performClick();
		AlertDialog zoom = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(zoom.isShowing());
		assertEquals(R.drawable.g4, shown((GestureImageView) zoom.findViewById(R.id.image)));

		// A second launch must not raise the hint again: the latest alert dialog is still the zoom
		// dialog from above.
		Robolectric.buildActivity(MyGallery.class, new Intent()).setup();
		assertSame(zoom, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void stripHoldsB1ToB6ThenG0ToG76AsFifthWideThumbnails() {
		MyGallery gallery = Robolectric.buildActivity(MyGallery.class, new Intent()).setup().get();
		Gallery strip = gallery.findViewById(R.id.gallery1);
		// Six b images plus the 77 images g0 to g76 give 83 entries.
		assertEquals(83, strip.getAdapter().getCount());
		int[] expected = {R.drawable.b1, R.drawable.b6, R.drawable.g0, R.drawable.g76};
		// These are the first and last positions of each run: 0 and 5 hold b1 and b6, and 6 and 82
		// hold g0 and g76.
		int[] positions = {0, 5, 6, 82};
		for (int i = 0; i < positions.length; i++) {
			ImageView thumb = (ImageView) strip.getAdapter().getView(positions[i], null, strip);
			assertEquals(expected[i], shown(thumb));
			// The width is one fifth of the display width using integer division, so a 480-pixel
			// display gives 96.
			assertEquals(gallery.getWindowManager().getDefaultDisplay().getWidth() / 5, thumb.getLayoutParams().width);
		}
	}

	@Test
	public void otherAppsRowsShowNameAndIconAndOpenTheirStorePage() {
		OtherApps apps = Robolectric.buildActivity(OtherApps.class, new Intent()).setup().get();
		ListView list = apps.findViewById(R.id.listView1);
		assertEquals(5, list.getAdapter().getCount());
		int[] icons = {R.drawable.solitude, R.drawable.ring, R.drawable.ahd, R.drawable.shiroodi, R.drawable.galaxy_fighter};
		// Path suffixes in row order. Each is appended to the same URL prefix that the click must
		// produce.
		String[] paths = {"solitude?l=fa", "ravanshenasi?l=fa", "ahd/?l=fa", "shiroodi?l=fa", "galaxyFighters?l=fa"};
		for (int i = 0; i < 5; i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals(apps.apps[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			assertEquals(icons[i], shown((ImageView) row.findViewById(R.id.imageView1)));
			list.performItemClick(row, i, i);
			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// the intent started by its own row click.
			Intent store = shadowOf(apps).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("http://www.cafebazaar.ir/app/com.fennorex." + paths[i], store.getDataString());
		}
	}
}
