/*
 * Builds a quiz screen at run time from an XML string passed in the launching intent, then scores
 * the answers and offers menu dialogs that restyle the screen. onCreate walks the pull parser:
 * each start tag goes to parseElement, which creates a view and keeps it in a field, and the
 * matching end tag attaches that kept view to its parent. The calculate button sums the scores of
 * the checked options and looks up a result text in a map filled from item tags. Menu actions open
 * dialogs whose listeners receive this activity and act on its views or selectedPosition.
 */
package com.fennorex.mushroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TestTaker extends Activity implements View.OnClickListener{
	private SharedPreferences prefs=null;
	SharedPreferences.Editor prefsEditor=null;
	private Typeface typeface = null;
	private LinearLayout rootLayout = null;
	private LinearLayout contentLayout = null;
	private LinearLayout sectionLayout = null;
	private LinearLayout sectionsLayout = null;
	private LinearLayout questionLayout = null;
	private LinearLayout examLayout = null;
	private WebView webView = null;
	ScrollView scrollView=null;
	private TestRadioButton currentOption = null;
	private RadioGroup optionGroup = null;
	private ImageView imageView = null;
	private TextView textView = null;
	private Button calculateButton = null;
	/**
	 * Maps each item's integer max to its exp text; it is filled by item tags after an answers tag
	 * and read by onClick.
	 */
	private HashMap resultMap = null;
	/**
	 * One RadioGroup per options tag, so that onClick can require an answer in each group; the
	 * list is created at the exam start tag, so options must sit inside an exam.
	 */
	private ArrayList optionGroups = null;
	/**
	 * Every option button in document order across all questions; onClick sums the index of the
	 * checked ones.
	 */
	ArrayList<TestRadioButton> options=null;
	/**
	 * All text and question TextViews in document order; the list is created at the test start tag
	 * and joined by the share action.
	 */
	ArrayList<TextView> textViews=null;
	/**
	 * Row last clicked in the font list, written by FontSelectListener.
	 */
	int selectedPosition;
	/**
	 * 23 names whose list positions FontSelectListener passes to TextMenu.getFontPath, so their
	 * order must match that method's cases 0 to 22.
	 */
	private String[] fontNames={"نستعلیق","آندلوس","نیلوفر","رویا","آرش","بدر","بردیا","فانتزی","کامران","موج",
			"نارنج","سحر","سحرا","سپیده","سرخپوست","تیر","تیتر","ووستا","یاقوت","یاس",
			"یکان","زر","زیبا"};
	/**
	 * Row labels for the list in the margin dialog.
	 */
	private String[] marginOptions={"کادر شماره ۱","کادر شماره 2","کادر شماره 3","کادر شماره 4","کادر شماره 5",
	"کادر شماره 6","کادر شماره 7","کادر شماره 8"};
		 /**
		  * Looks up a resource by name in the raw folder for text and in the drawable folder for
		  * images; Resources.getIdentifier returns 0 when no such name exists.
		  */
		 private int getResourceId(String res,boolean isText) {
			 if(isText){
				 return getResources().getIdentifier(res, "raw", getPackageName());
			 }else{
				 return getResources().getIdentifier(res, "drawable", getPackageName());
			 }
		 
		}
	/**
	 * Handles one start tag by creating that tag's view and keeping it in a field until onCreate
	 * reaches the matching end tag and adds it to its parent. Each field holds only the latest
	 * view, so tags must nest: test holds sections and exam, sections holds section, section holds
	 * text and image, exam holds question, question holds options, and options holds option. Tag
	 * names not listed here are ignored.
	 */
	private void parseElement(XmlPullParser parser) {
		if (parser.getName().equals("test")) {

			// The test tag must come first, because it creates the outer layouts, the calculate
			// button and the textViews list that later tags use.
			rootLayout = new LinearLayout(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			rootLayout.setLayoutParams(params);
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			scrollView=new ScrollView(this);
			scrollView.setLayoutParams(params);
			contentLayout = new LinearLayout(this);
			contentLayout.setLayoutParams(params);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			// contentLayout is the scroll view's only child; sections, exams and finally the
			// button are appended to it.
			scrollView.addView(contentLayout);
			calculateButton=new Button(this);
			calculateButton.setLayoutParams(params);
			calculateButton.setText("محاسبه");
			// The activity itself handles the calculate click in onClick.
			calculateButton.setOnClickListener(this);
			textViews=new ArrayList();
		} else if (parser.getName().equals("sections")) {

			sectionsLayout = new LinearLayout(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			sectionsLayout.setLayoutParams(params);
			sectionsLayout.setOrientation(LinearLayout.VERTICAL);
		} else if (parser.getName().equals("section")) {

			sectionLayout = new LinearLayout(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			sectionLayout.setLayoutParams(params);
			sectionLayout.setOrientation(LinearLayout.VERTICAL);
		} else if (parser.getName().equals("text")) {

			textView = new TextView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(params);
			// The txt attribute names the raw resource that holds this block's text.
			int rec=getResourceId(parser.getAttributeValue(null,"txt"),true);
			String text="";
			try (InputStream ins=getResources().openRawResource(rec)) {
				// Read to the end in chunks, then decoded with the platform default charset.
				ByteArrayOutputStream out=new ByteArrayOutputStream();
				byte[] b=new byte[4096];
				for(int n;(n=ins.read(b))!=-1;) out.write(b,0,n);
				text+=out.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// HTML content is recognised by a closing heading tag
			if(text.contains("</h"))
			textView.setText(Html.fromHtml(text));
			else
			textView.setText(text);
			// Registered for sharing now, but it is attached to sectionLayout only at the closing
			// text tag.
			textViews.add(textView);

		} else if (parser.getName().equals("image")) {

			imageView = new ImageView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			// The src attribute names a drawable, which is shown as the view's background.
			int rec=getResourceId(parser.getAttributeValue(null,"src"),false);
			
			imageView.setBackgroundResource(rec);

		} else if (parser.getName().equals("exam")) {

			examLayout = new LinearLayout(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			examLayout.setLayoutParams(params);
			examLayout.setOrientation(LinearLayout.VERTICAL);
			// These lists are created anew at each exam tag, so only the groups and options of the
			// last exam are scored.
			optionGroups = new ArrayList();
			options= new ArrayList();
		} else if (parser.getName().equals("question")) {

			questionLayout = new LinearLayout(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			questionLayout.setLayoutParams(params);
			questionLayout.setOrientation(LinearLayout.VERTICAL);

			// The question's own text becomes a 20sp line at the top of questionLayout and is also
			// included when sharing.
			textView = new TextView(this);
			textViews.add(textView);
			textView.setLayoutParams(params);
			textView.setText(parser.getAttributeValue(null, "text"));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			questionLayout.addView(textView);
		} else if (parser.getName().equals("options")) {

			optionGroup = new RadioGroup(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			optionGroup.setLayoutParams(params);
			optionGroup.setOrientation(LinearLayout.VERTICAL);

			// The group is registered now so that onClick can check it, but it joins
			// questionLayout only at the closing options tag.
			optionGroups.add(optionGroup);
		} else if (parser.getName().equals("option")) {

			currentOption = new TestRadioButton(this, this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			currentOption.setLayoutParams(params);
			currentOption.setText(parser.getAttributeValue(null, "text"));
			// The score attribute is passed as a string, and onClick later reads the button's int
			// index field.
			currentOption.setIndex(parser.getAttributeValue(null, "score"));
			options.add(currentOption);
		} else if (parser.getName().equals("answers")) {

			// Each answers tag starts an empty map, which drops any earlier items.
			resultMap = new HashMap();
		} else if (parser.getName().equals("item")) {

			// max must be an integer string, or parseInt throws NumberFormatException. A repeated
			// max replaces the earlier exp text.
			resultMap.put(Integer
					.parseInt(parser.getAttributeValue(null, "max")),
					parser.getAttributeValue(null, "exp"));
		}
	}
	/**
	 * Scores the quiz. It shows a toast and stops while any group has no checked button; otherwise
	 * it sums index over the checked options and shows the exp text of the first key that reaches
	 * the sum. Example: items with max 10, 20 and 30 and a sum of 14 show the text for 20, while a
	 * sum of 35 shows nothing.
	 */
	@Override
	public void onClick(View v){
		// getCheckedRadioButtonId returns View.NO_ID when nothing in the group is checked.
		for(int i=0;i<optionGroups.size();i++){
		
			if(((RadioGroup)optionGroups.get(i)).getCheckedRadioButtonId()==View.NO_ID){
				Toast.makeText(this, "لطفا به تمامی سوال ها پاسخ دهید.", Toast.LENGTH_LONG).show();
				return;
			}
		}
		
		int sum=0;
		
	for(int i=0;i<options.size();i++){
		// Each checked option adds its index and each unchecked one adds 0, so the total does not
		// depend on question order.
		sum+=options.get(i).isChecked()?options.get(i).index:0;
	}
	
	// Keys are sorted by max, so the smallest max that is at least sum is chosen. If no max
	// reaches sum, no dialog appears.
	Object[] keys=resultMap.keySet().toArray();
	// The keys are Integers, so the sort uses numeric order.
	Arrays.sort(keys);
	for(int i=0;i<keys.length;i++){
			if(((Integer)keys[i])>=sum){
				AlertDialog.Builder di=new AlertDialog.Builder(this);
				di.setTitle("نتیجه");
				di.setMessage((CharSequence)resultMap.get(keys[i]));
				// TestDialogDismissListener handles the dialog's single button.
				di.setPositiveButton("خوندم", new TestDialogDismissListener(this));
				di.create().show();
				// break limits the result to one dialog even when several max values reach the
				// sum.
				break;
			}
	}
	
	}
	/**
	 * Reads the XML from the string extra and builds the whole view tree in one pass before
	 * returning; getExtras() is used directly, so the extras must be present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Uses the same preferences file name as TextMenu, so both read the same saved settings.
		prefs=getSharedPreferences("mushroom", MODE_PRIVATE);
		prefsEditor=prefs.edit();
		String str=getIntent().getExtras().getString("string");

		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		factory.setNamespaceAware(true);
		XmlPullParser parser = null;
		try {
			parser = factory.newPullParser();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		try {
			parser.setInput(new StringReader(str));
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}

		int eventType = XmlPullParser.START_DOCUMENT;
		try {
			eventType = parser.getEventType();
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}

		// Start tags create views, end tags attach them, and text and other events are skipped.
		while (eventType != XmlPullParser.END_DOCUMENT) {

			if (eventType == XmlPullParser.START_DOCUMENT) {

			} else if (eventType == XmlPullParser.START_TAG) {
				parseElement(parser);
			} else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals("test")) {

					// The button is appended last, below every section and exam, and the content
					// view is set only here, so nothing is shown until the closing test tag is
					// reached.
					contentLayout.addView(calculateButton);

					rootLayout.addView(scrollView);
					setContentView(rootLayout);
				} else if (parser.getName().equals("sections")) {

					contentLayout.addView(sectionsLayout);
				} else if (parser.getName().equals("section")) {

					sectionsLayout.addView(sectionLayout);
				} else if (parser.getName().equals("text")) {

					// Text and image views attach to the current section, so they must sit inside
					// a section tag.
					sectionLayout.addView(textView);
				} else if (parser.getName().equals("image")) {

					sectionLayout.addView(imageView);
				} else if (parser.getName().equals("exam")) {

					contentLayout.addView(examLayout);
				} else if (parser.getName().equals("question")) {

					examLayout.addView(questionLayout);
					// thin separator line after each question
					LinearLayout ll=new LinearLayout(this);
					// The separator is full-width and 3 pixels high.
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							3);
					ll.setLayoutParams(params);
					ll.setBackgroundColor(Color.GREEN);
					examLayout.addView(ll);
				} else if (parser.getName().equals("options")) {

					// The group is attached at its closing tag, after all its option buttons have
					// been added.
					questionLayout.addView(optionGroup);
				} else if (parser.getName().equals("option")) {

					// The option joins its group only at the closing tag, after its text and index
					// were set at the start tag.
					optionGroup.addView(currentOption);
				} else if (parser.getName().equals("answers")) {

				} else if (parser.getName().equals("item")) {

				}
			}
			try {
				eventType = parser.next();
			} catch (XmlPullParserException e) {

				e.printStackTrace();
				// Malformed XML ends the parse, since the parser may keep failing at the same
				// place.
				eventType = XmlPullParser.END_DOCUMENT;
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items come from the page menu resource and are handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.page, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// textView is whichever text or question view was created last, so the size dialog shows
		// that view's size, in pixels.
		float fontSize = textView.getTextSize();
		if (item.getItemId() == R.id.FontSize) {
			LayoutInflater li=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View fontSeekView=li.inflate(R.layout.size_seekbar, (ViewGroup)findViewById(R.id.rootSeek));
			
			AlertDialog.Builder da=new AlertDialog.Builder(this);
			da.setView(fontSeekView);
			final AlertDialog fontDialog= da.create();
			fontDialog.show();
			SeekBar sb=(SeekBar)fontSeekView.findViewById(R.id.seekSize);
			EditText et=(EditText)fontSeekView.findViewById(R.id.enterSize);
			et.setText(String.valueOf(textView.getTextSize()));
			// The slider ranges from 0 to 200 and starts at 40 whatever the current size;
			// TestTextSizeSeekListener receives the edit box along with this activity.
			sb.setMax(200);
			sb.setProgress(40);
			sb.setOnSeekBarChangeListener(new TestTextSizeSeekListener(this,et));
			Button sB=(Button)fontSeekView.findViewById(R.id.saveB);
			// Save only closes the dialog, through DialogCancelListener.
			sB.setOnClickListener(new DialogCancelListener(this, fontDialog));
		} else if (item.getItemId() == R.id.changeFont) {
			
			LayoutInflater li=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View fontFaceView=li.inflate(R.layout.font_face, (ViewGroup)findViewById(R.id.fontRoot));
			
			AlertDialog.Builder da=new AlertDialog.Builder(this);
			da.setView(fontFaceView);
			final AlertDialog fontFaceDialog= da.create();
			fontFaceDialog.show();
			ListView lv=(ListView)fontFaceView.findViewById(R.id.fontList);
			ArrayAdapter<String> adp=new ArrayAdapter<String>(this, 
		        android.R.layout.simple_list_item_1, android.R.id.text1, fontNames);
			TextView exampleText =(TextView)fontFaceView.findViewById(R.id.exampleFont);
			lv.setAdapter(adp);
			// Clicking a row previews that font on exampleText and sets selectedPosition; the save
			// button goes to TestFaceConfirmListener with the preview and the dialog.
			lv.setOnItemClickListener(new FontSelectListener(this,exampleText));
			Button sB=(Button)fontFaceView.findViewById(R.id.saveFont);
			sB.setOnClickListener(new TestFaceConfirmListener(this,exampleText,fontFaceDialog));
			} else if (item.getItemId() == R.id.increasePad) {
				LayoutInflater li=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				View fontSeekView=li.inflate(R.layout.size_seekbar, (ViewGroup)findViewById(R.id.rootSeek));
				
				AlertDialog.Builder da=new AlertDialog.Builder(this);
				da.setView(fontSeekView);
				final AlertDialog fontDialog= da.create();
				fontDialog.show();
				SeekBar sb=(SeekBar)fontSeekView.findViewById(R.id.seekSize);
				EditText et=(EditText)fontSeekView.findViewById(R.id.enterSize);
				// This reuses the size dialog for padding: the box and the slider start at the
				// scroll view's current left padding, and the slider clamps values to 0 to 200.
				et.setText(String.valueOf(scrollView.getPaddingLeft()));
				sb.setMax(200);
				sb.setProgress(scrollView.getPaddingLeft());
				sb.setOnSeekBarChangeListener(new TestPaddingSeekListener(this,et));
				Button sB=(Button)fontSeekView.findViewById(R.id.saveB);
				sB.setOnClickListener(new TestDialogCancelListener(this, fontDialog));
		} else if (item.getItemId() == R.id.ShareText) {
			
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			 sendIntent.setType("text/plain");
			 sendIntent.putExtra(Intent.EXTRA_SUBJECT," from ahd");
			 String body="";
			 // Joins the text of every text and question view with no separator; HTML-formatted
			 // text is shared as its plain characters.
			 for(int i=0;i<textViews.size();i++){
				 body+=textViews.get(i).getText().toString();
			 }
			 sendIntent.putExtra(Intent.EXTRA_TEXT,body);
			 // createChooser lets the user pick the receiving app each time.
			 startActivity(Intent.createChooser(sendIntent, "Share Text"));
		} else if (item.getItemId() == R.id.margin) {
			LayoutInflater li=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View fontFaceView=li.inflate(R.layout.font_face, (ViewGroup)findViewById(R.id.fontRoot));
			
			AlertDialog.Builder da=new AlertDialog.Builder(this);
			da.setView(fontFaceView);
			final AlertDialog fontFaceDialog= da.create();
			// This reuses the font dialog layout for margin choices with the preview hidden; back
			// or outside taps cannot cancel it, so the save button is the way to close it.
			fontFaceDialog.setCancelable(false);
			fontFaceDialog.show();
			ListView lv=(ListView)fontFaceView.findViewById(R.id.fontList);
			ArrayAdapter<String> adp=new ArrayAdapter<String>(this, 
		         android.R.layout.simple_list_item_1, android.R.id.text1, marginOptions);
			TextView exampleText =(TextView)fontFaceView.findViewById(R.id.exampleFont);
			lv.setAdapter(adp);
			exampleText.setVisibility(View.GONE);
			lv.setOnItemClickListener(new TestImageSelectListener(this));
			Button sB=(Button)fontFaceView.findViewById(R.id.saveFont);
			sB.setOnClickListener(new TestImageConfirmListener(this,fontFaceDialog));
		}
		// Returns false for every item, handled ones included.
		return false;
	}

}
