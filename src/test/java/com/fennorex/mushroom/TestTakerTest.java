/*
 * Robolectric tests for TestTaker, which builds a screen from an XML test in the string extra. The
 * screen has sections of text and images, one option group per exam question, and a calculate
 * button that maps the summed option scores to a result text. The tests check layout order,
 * scoring, parse failure, the shared settings menu and sharing. taker.options is indexed flat
 * across questions: 0 and 1 belong to the first question, and 2 to 4 to the second.
 */
package com.fennorex.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestTakerTest {

	/**
	 * The section txt attributes name raw resources: text1 with an image b2, then text0. Answer
	 * items are listed as 10, 5, 15, out of order, so the tests can tell the smallest fitting max
	 * apart from the first match.
	 */
	static final String TEST = "<test><sections><section><text txt=\"text1\"/><image src=\"b2\"/></section>"
			+ "<section><text txt=\"text0\"/></section></sections><exam>"
			+ "<question text=\"سوال یک\"><options><option text=\"الف\" score=\"1\"/><option text=\"ب\" score=\"3\"/></options></question>"
			+ "<question text=\"سوال دو\"><options><option text=\"ج\" score=\"2\"/><option text=\"د\" score=\"7\"/>"
			+ "<option text=\"ه\" score=\"20\"/></options></question></exam>"
			+ "<answers><item max=\"10\" exp=\"متوسط\"/><item max=\"5\" exp=\"کم\"/><item max=\"15\" exp=\"زیاد\"/></answers></test>";

	static TestTaker open() {
		return Robolectric.buildActivity(TestTaker.class, new Intent().putExtra("string", TEST)).setup().get();
	}

	@Test
	public void screenIsBuiltInDocumentOrderWithCalculateLast() {
		TestTaker taker = open();
		// The scroll view's container holds the sections group first, the exam group second and
		// the calculate button last.
		ViewGroup content = (ViewGroup) taker.scrollView.getChildAt(0);
		ViewGroup sections = (ViewGroup) content.getChildAt(0);
		ViewGroup first = (ViewGroup) sections.getChildAt(0);
		TextView html = (TextView) first.getChildAt(0);
		assertTrue(html.getText() instanceof Spanned);
		// The text1 section is shown as Spanned text. The text0 section below is checked to be
		// plain.
		assertTrue(html.getText().toString().startsWith("متن دوم"));
		// The section image is set as the view's background, not as its drawable.
		assertEquals(R.drawable.b2, shadowOf(((ImageView) first.getChildAt(1)).getBackground()).getCreatedFromResId());
		TextView plain = (TextView) ((ViewGroup) sections.getChildAt(1)).getChildAt(0);
		assertFalse(plain.getText() instanceof Spanned);
		ViewGroup exam = (ViewGroup) content.getChildAt(1);
		// The exam group has four children for two questions. The second question sits at index 2
		// and holds its text and a group of three options.
		assertEquals(4, exam.getChildCount());
		ViewGroup question = (ViewGroup) exam.getChildAt(2);
		assertEquals("سوال دو", ((TextView) question.getChildAt(0)).getText().toString());
		assertEquals(3, ((ViewGroup) question.getChildAt(1)).getChildCount());
		assertEquals("محاسبه", ((Button) content.getChildAt(content.getChildCount() - 1)).getText().toString());
	}

	@Test
	@Config(shadows = MainActivityTest.ChunkedRawResources.class)
	public void textIsReadWholeFromAChunkedStream() {
		// textViews[1] is the second section's text, which must equal the whole text0 resource
		// even under seven-byte reads.
		assertEquals(MainActivityTest.raw(R.raw.text0), open().textViews.get(1).getText().toString());
	}

	@Test
	public void malformedTestEndsTheParseWithNoScreen() {
		TestTaker taker = Robolectric.buildActivity(TestTaker.class,
				new Intent().putExtra("string", "<test>]]></test>")).setup().get();
		assertEquals(0, ((ViewGroup) taker.findViewById(android.R.id.content)).getChildCount());
	}

	static Button calculate(TestTaker taker) {
		ViewGroup content = (ViewGroup) taker.scrollView.getChildAt(0);
		return (Button) content.getChildAt(content.getChildCount() - 1);
	}

	/**
	 * Clicks the given flat option indices, presses calculate and returns the result dialog's
	 * message. It returns null when no new alert dialog appeared.
	 */
	static String result(TestTaker taker, int... checked) {
		for (int option : checked)
			taker.options.get(option).performClick();
		// An earlier dialog stays the latest until a new one is shown, so comparing identities
		// shows whether calculate opened a result.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		calculate(taker).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == before ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void answersAreScoredOnlyWhenEveryGroupIsAnswered() {
		TestTaker taker = open();
		assertNull(result(taker));
		assertEquals("لطفا به تمامی سوال ها پاسخ دهید.", ShadowToast.getTextOfLatestToast());
		// The reset makes sure the next toast check cannot pass on this first toast.
		ShadowToast.reset();
		// With only the first question answered, calculate still only shows the toast.
		assertNull(result(taker, 1));
		assertEquals("لطفا به تمامی سوال ها پاسخ دهید.", ShadowToast.getTextOfLatestToast());
		// Options 1 and 3 score 3 + 7 = 10, and the smallest max at least 10 is 10.
		assertEquals("متوسط", result(taker, 1, 3));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void resultIsTheSmallestMaxAtLeastTheSum() {
		TestTaker taker = open();
		// 1 + 2 = 3 and 3 + 2 = 5 both fall under max 5. 1 + 7 = 8 and 3 + 7 = 10 fall under max
		// 10. 1 + 20 = 21 is above every max, so no dialog appears.
		assertEquals("کم", result(taker, 0, 2));
		assertEquals("کم", result(taker, 1, 2));
		assertEquals("متوسط", result(taker, 0, 3));
		assertEquals("متوسط", result(taker, 1, 3));
		assertNull(result(taker, 0, 4));
	}

	static void drag(TestTaker taker, int item, int progress) {
		shadowOf(taker).clickMenuItem(item);
		PageTest.drag(ShadowAlertDialog.getLatestAlertDialog(), progress);
	}

	/**
	 * A negative position skips the list click, which tests save with nothing chosen.
	 */
	static AlertDialog choose(TestTaker taker, int item, int position) {
		shadowOf(taker).clickMenuItem(item);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (position >= 0)
			((ListView) dialog.findViewById(R.id.fontList)).performItemClick(null, position, position);
		dialog.findViewById(R.id.saveFont).performClick();
		return dialog;
	}

	@Test
	public void settingsApplyToEveryTextQuestionAndOption() {
		TestTaker taker = open();
		// One drag must resize section text, question text and options alike: textViews 0 and 3
		// and option 4 all become 48.
		drag(taker, R.id.FontSize, 48);
		assertEquals(48f, taker.textViews.get(0).getTextSize(), 0f);
		assertEquals(48f, taker.textViews.get(3).getTextSize(), 0f);
		assertEquals(48f, taker.options.get(4).getTextSize(), 0f);
		assertEquals(48f, MainActivityTest.prefs().getFloat("font", 0), 0f);

		// Position 4 is B Arash. The same Typeface instance must reach question texts and options.
		AlertDialog dialog = choose(taker, R.id.changeFont, 4);
		TextView sample = dialog.findViewById(R.id.exampleFont);
		assertEquals("fonts/B Arash.ttf", shadowOf(sample.getTypeface()).getFontDescription().getFamilyName());
		assertSame(sample.getTypeface(), taker.textViews.get(2).getTypeface());
		assertSame(sample.getTypeface(), taker.options.get(0).getTypeface());
		assertEquals(4, MainActivityTest.prefs().getInt("face", 0));
		assertFalse(dialog.isShowing());

		dialog = choose(taker, R.id.margin, -1);
		assertEquals("لطفا یکی از گزینه ها را انتخاب کنید", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		((ListView) dialog.findViewById(R.id.fontList)).performItemClick(null, 3, 3);
		// Here the frame is the scroll view's background, and picking 3 shows kadr3 before save.
		assertEquals(R.drawable.kadr3, shadowOf(taker.scrollView.getBackground()).getCreatedFromResId());
		dialog.findViewById(R.id.saveFont).performClick();
		assertEquals(3, MainActivityTest.prefs().getInt("kadr", 0));
		assertFalse(dialog.isShowing());

		drag(taker, R.id.increasePad, 30);
		// Padding 30 reaches the left and bottom edges as well.
		assertEquals(30, taker.scrollView.getPaddingLeft());
		assertEquals(30, taker.scrollView.getPaddingBottom());
		assertEquals(30f, MainActivityTest.prefs().getFloat("pad", 0), 0f);
	}

	@Test
	public void shareJoinsTextsAndQuestionsInOrder() {
		TestTaker taker = open();
		shadowOf(taker).clickMenuItem(R.id.ShareText);
		Intent send = shadowOf(taker).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The shared text is joined with no separators: first section text, the full text0
		// content, then both question texts, in screen order.
		String expected = taker.textViews.get(0).getText().toString() + "متن اول\nاین نخستین متن برنامه است.\nخط سوم متن اول.\n"
				+ "سوال یک" + "سوال دو";
		assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
