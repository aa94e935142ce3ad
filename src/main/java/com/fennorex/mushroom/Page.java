/*
 * A reading screen for the text passed in the "string" extra. Depending on its markup, the text is
 * shown in an added WebView, as HTML-styled spans, or as plain text. Frame image, font face, text
 * size and padding are read from the "mushroom" preferences, with size and padding defaults chosen
 * by screen width. The scroll offset is stored per text under keys built from the text's hash; it
 * is restored after layout and saved in onDestroy. Menu items open dialogs whose listeners receive
 * this activity and the affected views, and a share item sends the whole text or just the
 * selection.
 */
package com.fennorex.mushroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

public class Page extends Activity {
	
	private static String secret = "YOUR_SECRET_HERE";
	TextView textView;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
    ScrollView scrollView;
    /**
     * Because it is the text's hashCode, two texts with the same hash share one stored scroll
     * offset.
     */
    private int pageId;
    private MediaPlayer player;
    /**
     * Listed in the font dialog; the tapped position goes to PageFontItemClickListener.
     */
    private String[] fontFaces = { "نستعلیق","آندلوس","نیلوفر","رویا","آرش","بدر","بردیا","فانتزی","کامران","موج","نارنج","سحر", "سحرا", "سپیده", "سرخپوست","تیر","تیتر","ووستا" ,"یاقوت","یاس","یکان", "زر","زیبا", "پیش فرض گوشی" };
	/**
	 * Eight entries shown in the frame dialog, which reuses the font list layout.
	 */
	private String	margins[] = {"کادر شماره ۱", "کادر شماره 2", "کادر شماره 3", "کادر شماره 4", "کادر شماره 5", "کادر شماره 6", "کادر شماره 7", "کادر شماره 8" };
	Typeface typeface;
	int selectedPosition;
	Button settingsButton;
	
@SuppressLint("NewApi")
@Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the screen on for as long as this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.page);
    
    settingsButton = (Button) findViewById(R.id.settingsBtn);
    settingsButton.setOnClickListener(new PageMenuClickListener(this));
    
	// The starting intent must carry extras with a non-null "string", as MainActivity's about
	// button does; otherwise the hashCode call below throws.
	String string = getIntent().getExtras().getString("string");
	// Each text keeps its own scroll offset, under a key made from its content.
	pageId = string.hashCode();
	prefs = this.getSharedPreferences("mushroom", Context.MODE_PRIVATE);
    prefsEditor = prefs.edit();
    
    typeface = Typeface.createFromAsset(getAssets(), "fonts/IranNastaliq.ttf");	
    
    ImageView imageView = (ImageView) findViewById(R.id.kadr);
    // With nothing stored, index 4 is used and the drawable named "kadr4" is looked up.
    int imageIndex = prefs.getInt("kadr", 4);
	int resId = getResources().getIdentifier("kadr" + imageIndex, "drawable", getPackageName());
	imageView.setImageResource(resId);
    
	scrollView = (ScrollView) findViewById(R.id.scrollView1);
	textView = (TextView) findViewById(R.id.editText1);
	
	 // The "<div" test must come first, because such text usually also contains "</" and would
	 // otherwise go through Html.fromHtml.
	 if(string.contains("<div"))
		{
		    WebView w = new WebView(this);
		    w.setLayoutParams(new ViewGroup.LayoutParams(
		            ViewGroup.LayoutParams.WRAP_CONTENT,
		            ViewGroup.LayoutParams.WRAP_CONTENT));
		    w.loadDataWithBaseURL("", string, "text/html", "UTF-8", "");
		    // The WebView goes into the scroll view's single child, so it scrolls together with
		    // the TextView.
		    ViewGroup parent = (ViewGroup) scrollView.getChildAt(0);
		    parent.addView(w);
		
		}
     else if (string.contains("</")) {
		textView.setText(Html.fromHtml(string));
    } else {
        textView.setText(string);
    }
 
    	 
	
  
   	textView.setOnClickListener(new PageToggleVisibilityListener(this));
	
	// Default position 1; TextMenu.getFontPath turns a position into either an asset path or the
	// marker "SERIF".
	int defaultPos = prefs.getInt("face", 1);
	if	(TextMenu.getFontPath(defaultPos).equals("SERIF")){
	 	textView.setTypeface(Typeface.SERIF);

	} else {
		textView.setTypeface(Typeface.createFromAsset(getAssets(),TextMenu.getFontPath(defaultPos)));
	}
	
		
	textView.setCursorVisible(true);
	textView.setFocusable(true);
	Display display = getWindowManager().getDefaultDisplay();
	Point screenSize = new Point(display.getWidth(), display.getHeight());
	int defTextSize, defPadding;
	// Widths over 400 px get 50 px text and 60 px padding, others get 20 and 30; stored "font" and
	// "pad" values override both.
	if(screenSize.x > 400)
	{
		defTextSize = 50;
		defPadding = 60;
	}
	else
	{
		defTextSize = 20;
		defPadding = 30;
	}
	// Sets the font size
	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,prefs.getFloat("font",defTextSize));
	// Sets the padding
	int padding = (int)prefs.getFloat("pad",defPadding);
	// The same value goes on all four sides, which is why the padding dialog reads only
	// getPaddingLeft().
	scrollView.setPadding(padding,padding,padding,padding);
	
	int scrollY = prefs.getInt("scrolly:" + pageId, 0); 
	int scrollX = prefs.getInt("scrollx:" + pageId, 0);
	// Posted so the scroll runs after layout; before the content is measured, the scroll view has
	// no height to scroll into.
	scrollView.post(new PageScrollRunnable(this, scrollX, scrollY));
}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.page, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();

        // Pause the player if it's playing
        if (player != null && player.isPlaying())
            player.pause();
        
        // Find out where we're scrolled to within this page
        int scrollY = scrollView.getScrollY();    
        int scrollX = scrollView.getScrollX();
        prefsEditor.putInt("scrollx:" + pageId, scrollX);
        prefsEditor.putInt("scrolly:" + pageId, scrollY);
        // commit() writes synchronously, so the offset is stored before the activity goes away.
        prefsEditor.commit();
	}
        
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.FontSize) {
    		LayoutInflater layoutInflater 
    	      = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
    	    View popupView = layoutInflater.inflate(R.layout.size_seekbar, (ViewGroup)findViewById(R.id.rootSeek)); 
    	    AlertDialog.Builder build = new AlertDialog.Builder(this);
    	    AlertDialog dialog = build.setView(popupView).create();
			dialog.show();
			SeekBar bar = (SeekBar) popupView.findViewById(R.id.seekSize);
			EditText text = (EditText) popupView.findViewById(R.id.enterSize);
			// Shows the current size in pixels as a float string, for example "50.0".
			text.setText(textView.getTextSize() + "");
			bar.setMax(200);
			// The bar always starts at 40 out of 200, whatever the current size is.
			bar.setProgress(40);
			bar.setOnSeekBarChangeListener(new PageTextSizeSeekListener(this,text));
			Button saveb = (Button) popupView.findViewById(R.id.saveB);
			saveb.setOnClickListener(new PageDialogCancelListener(this, dialog));
			
		}
        else if (item.getItemId() == R.id.changeFont) {
        	LayoutInflater layoutInflater 
      	      = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
      	    View popupView = layoutInflater.inflate(R.layout.font_face, (ViewGroup)findViewById(R.id.fontRoot)); 
      	    AlertDialog.Builder build = new AlertDialog.Builder(this);
      	    AlertDialog dialog = build.setView(popupView).create();
    		
      	    dialog.show();

            ListView list = (ListView)popupView.findViewById(R.id.fontList);
            ArrayAdapter<String> adapter = new ArrayAdapter< String >(this, android.R.layout.simple_list_item_1, android.R.id.text1, fontFaces);
            TextView tv = (TextView)popupView.findViewById(R.id.exampleFont);

            list.setAdapter(adapter);
            
            // The sample TextView is passed on so a tapped font can be previewed; the save button
            // gets the same sample and the dialog.
            list.setOnItemClickListener(new PageFontItemClickListener(this, tv));
            Button saveFont = (Button) popupView.findViewById(R.id.saveFont);

            saveFont.setOnClickListener(new PageFontConfirmListener(this, tv, dialog));
        	
        }
        else if (item.getItemId() == R.id.increasePad) {
        	LayoutInflater layoutInflater 
      	      = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
      	    View popupView = layoutInflater.inflate(R.layout.size_seekbar, (ViewGroup)findViewById(R.id.rootSeek)); 
    		AlertDialog.Builder build = new AlertDialog.Builder(this);
    		AlertDialog dialog = build.setView(popupView).create();
			dialog.show();
			SeekBar bar = (SeekBar) popupView.findViewById(R.id.seekSize);
			EditText text = (EditText) popupView.findViewById(R.id.enterSize);
			text.setText(scrollView.getPaddingLeft() + "");
			
			bar.setMax(200);
			// The bar starts at the current left padding; values above the max of 200 are clamped
			// by the SeekBar.
			bar.setProgress(scrollView.getPaddingLeft());
			bar.setOnSeekBarChangeListener(new PagePaddingSeekListener(this, text));
			Button saveb = (Button) popupView.findViewById(R.id.saveB);
			saveb.setOnClickListener(new PageDialogCloseListener(this, dialog));
        }	  
        else if (item.getItemId() == R.id.ShareText){
        	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		 	sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " from ahd");
			String shareBody = textView.getText().toString();
			// Equal ends mean no selection, so the whole text is shared.
			if(textView.getSelectionStart() != textView.getSelectionEnd()){
				// The selection may run backwards, so order its ends
				int selStart = Math.min(textView.getSelectionStart(), textView.getSelectionEnd());
				int selEnd = Math.max(textView.getSelectionStart(), textView.getSelectionEnd());
				shareBody = shareBody .substring(selStart, selEnd);
			}
	 		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share Text"));
        }else if (item.getItemId() == R.id.margin){
        	// Passed to the list listener so a tapped frame can be previewed on the page itself.
        	ImageView imageView = (ImageView) findViewById(R.id.kadr);
        	LayoutInflater layoutInflater 
          	      = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
      	    View popupView = layoutInflater.inflate(R.layout.font_face, (ViewGroup)findViewById(R.id.fontRoot)); 
      	    
      	    AlertDialog.Builder build = new AlertDialog.Builder(this);
        	AlertDialog dialog = build.setView(popupView).create();
        	// Back cannot close this dialog, so it closes only through the save button's listener.
        	dialog.setCancelable(false);
        	dialog.show();
			final ListView list = (ListView)popupView.findViewById(R.id.fontList);
			ArrayAdapter<String> adapter = new ArrayAdapter< String >(this, android.R.layout.simple_list_item_1, android.R.id.text1, margins);
			list.setAdapter(adapter);
			// The font sample is hidden, since the frame list has no font to show.
			TextView tv = (TextView)popupView.findViewById(R.id.exampleFont);
			tv.setVisibility(View.GONE);
			
			
			list.setOnItemClickListener(new PageImageItemClickListener(this, imageView));
			
			Button saveFont = (Button) popupView.findViewById(R.id.saveFont);
            saveFont.setOnClickListener(new PageImageConfirmListener(this, dialog));
			
        }
        else return false;
        return false;
	}
  
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
  
}
