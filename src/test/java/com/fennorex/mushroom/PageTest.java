/*
 * Robolectric tests for Page, the text reader. They cover how saved preferences style it, how the
 * scroll position is restored for the same text only, and how the string extra is shown as a web
 * page, as styled text or as it is. They also cover the settings menu: size and padding seek bars,
 * face and frame lists, and sharing. Preferences are written through MainActivityTest.prefs before
 * a page is built, so onCreate picks them up. The drag helper is reused by TestTakerTest.
 */
package com.fennorex.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	/**
	 * Records openOptionsMenu instead of opening a menu window, so the settings-button test can
	 * see that the call was made.
	 */
	public static class MenuProbe extends Page {
		boolean menuOpened;

		@Override
		public void openOptionsMenu() {
			menuOpened = true;
		}
	}

	/**
	 * Returns the controller, not the activity, so a test can drive later lifecycle steps such as
	 * pause, stop and destroy.
	 */
	static ActivityController<Page> page(String text) {
		return Robolectric.buildActivity(Page.class, new Intent().putExtra("string", text)).setup();
	}

	/**
	 * Resource id of the frame image in the kadr view.
	 */
	static int shownFrame(Page page) {
		return shadowOf(((ImageView) page.findViewById(R.id.kadr)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Opens a new page for the text and idles the main looper, so that any posted scroll restore
	 * runs before scrollY is read.
	 */
	static int restoredScroll(String text) {
		Page page = page(text).get();
		shadowOf(Looper.getMainLooper()).idle();
		return page.scrollView.getScrollY();
	}

	@Test
	public void pageAppliesSavedStyleAndRestoresItsOwnScroll() {
		// Face 100 is expected to give Typeface.SERIF, font 33 the text size, pad 12 the scroll
		// padding, and kadr 2 the kadr2 frame.
		MainActivityTest.prefs().edit().putInt("face", 100).putFloat("font", 33f).putFloat("pad", 12f)
				.putInt("kadr", 2).commit();
		// 200 short lines make the text tall enough to scroll to y = 70.
		String text = new String(new char[200]).replace("\0", "سطر\n");
		ActivityController<Page> controller = page(text);
		Page page = controller.get();
		assertSame(Typeface.SERIF, page.textView.getTypeface());
		assertEquals(33f, page.textView.getTextSize(), 0f);
		assertEquals(12, page.scrollView.getPaddingBottom());
		assertEquals(R.drawable.kadr2, shownFrame(page));
		page.scrollView.scrollTo(0, 70);
		// Destroying the page must save the scroll position for this text only. The same text
		// comes back at 70, while a text with one extra line in front starts at 0.
		controller.pause().stop().destroy();
		assertEquals(70, restoredScroll(text));
		assertEquals(0, restoredScroll("دیگر\n" + text));
	}

	@Test
	public void defaultsAreFaceOneAndFrameFour() {
		// With nothing saved, the page uses face 1, XAndalus, and frame 4.
		Page page = page("x").get();
		assertEquals("fonts/XAndalus.TTF", shadowOf(page.textView.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(R.drawable.kadr4, shownFrame(page));
	}

	@Test
	public void textIsShownAsWebPageStyledTextOrAsIs() {
		// Markup text is loaded into a WebView, which is the last child of the scroll view's
		// container.
		Page web = page("<div>وب</div>").get();
		ViewGroup holder = (ViewGroup) web.scrollView.getChildAt(0);
		WebView webView = (WebView) holder.getChildAt(holder.getChildCount() - 1);
		assertEquals("<div>وب</div>", shadowOf(webView).getLastLoadDataWithBaseURL().data);

		// Text with a closed HTML tag is shown as Spanned with the tags removed.
		TextView styled = page("<b>پررنگ</b> متن").get().textView;
		assertEquals("پررنگ متن", styled.getText().toString());
		assertTrue(styled.getText() instanceof Spanned);

		// An unclosed tag is not treated as markup and is shown literally.
		assertEquals("<b> بی بسته", page("<b> بی بسته").get().textView.getText().toString());
	}

	@Test
	public void tapTogglesSettingsButtonWhichOpensTheMenu() {
		MenuProbe page = Robolectric.buildActivity(MenuProbe.class, new Intent().putExtra("string", "x")).setup().get();
		// The first tap hides the settings button and the second tap shows it again.
		page.textView.performClick();
		assertEquals(View.GONE, page.settingsButton.getVisibility());
		page.textView.performClick();
		assertEquals(View.VISIBLE, page.settingsButton.getVisibility());
		page.settingsButton.performClick();
		assertTrue(page.menuOpened);
	}

	/**
	 * setProgress never fires onStopTrackingTouch, and the screens apply and save a value only
	 * when the drag ends, so that callback is fired by hand.
	 */
	static void drag(AlertDialog dialog, int progress) {
		SeekBar bar = dialog.findViewById(R.id.seekSize);
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void sizeAndPaddingDialogsApplyAndStoreWhenTheDragEnds() {
		Page page = page("x").get();
		shadowOf(page).clickMenuItem(R.id.FontSize);
		drag(ShadowAlertDialog.getLatestAlertDialog(), 64);
		// Progress is used with no scaling: 64 becomes text size 64 and the stored font value 64.
		assertEquals(64f, page.textView.getTextSize(), 0f);
		assertEquals(64f, MainActivityTest.prefs().getFloat("font", 0), 0f);

		shadowOf(page).clickMenuItem(R.id.increasePad);
		drag(ShadowAlertDialog.getLatestAlertDialog(), 25);
		// One padding value is applied to every side, so 25 shows on top and on the right.
		assertEquals(25, page.scrollView.getPaddingTop());
		assertEquals(25, page.scrollView.getPaddingRight());
		assertEquals(25f, MainActivityTest.prefs().getFloat("pad", 0), 0f);
	}

	/**
	 * Opens the list dialog for the menu item and clicks one position. The dialog is returned
	 * still open so the caller can press save.
	 */
	static AlertDialog choose(Page page, int item, int position) {
		shadowOf(page).clickMenuItem(item);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((ListView) dialog.findViewById(R.id.fontList)).performItemClick(null, position, position);
		return dialog;
	}

	@Test
	public void faceAndFrameListsPreviewThenSave() {
		Page page = page("x").get();
		// Position 5 is B Badr. Picking it only previews the face in the sample. Save then applies
		// that same Typeface to the page, stores 5 and closes the dialog.
		AlertDialog dialog = choose(page, R.id.changeFont, 5);
		TextView sample = dialog.findViewById(R.id.exampleFont);
		assertEquals("fonts/B Badr.ttf", shadowOf(sample.getTypeface()).getFontDescription().getFamilyName());
		dialog.findViewById(R.id.saveFont).performClick();
		assertSame(sample.getTypeface(), page.textView.getTypeface());
		assertEquals(5, MainActivityTest.prefs().getInt("face", 0));
		assertFalse(dialog.isShowing());

		shadowOf(page).clickMenuItem(R.id.changeFont);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A newly opened dialog has no selection, even after an earlier save, so save shows a
		// toast and the dialog stays open.
		dialog.findViewById(R.id.saveFont).performClick();
		assertEquals("لطفا یکی از گزینه ها را انتخاب کنید", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		// The frame list reuses the font dialog's ids. Picking 6 shows kadr6 on the page at once,
		// before save stores it.
		dialog = choose(page, R.id.margin, 6);
		assertEquals(R.drawable.kadr6, shownFrame(page));
		dialog.findViewById(R.id.saveFont).performClick();
		assertEquals(6, MainActivityTest.prefs().getInt("kadr", 0));
		assertFalse(dialog.isShowing());
	}

	/**
	 * Share starts a chooser. The plain-text SEND intent sits in its EXTRA_INTENT, and that
	 * intent's text is returned.
	 */
	static String shared(Page page) {
		shadowOf(page).clickMenuItem(R.id.ShareText);
		Intent chooser = shadowOf(page).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void shareSendsTheSelectionInEitherDirectionOrTheWholeText() {
		Page page = page("abcdefgh").get();
		// With no selection, the whole text is shared.
		assertEquals("abcdefgh", shared(page));
		// The selection is set backwards, from anchor 6 to cursor 2, and the characters 2 to 6,
		// cdef, must still be sent.
		Selection.setSelection((Spannable) page.textView.getText(), 6, 2);
		assertEquals("cdef", shared(page));
	}
}
