/*
 * Lists the titles found in a raw XML header resource named by the launching intent and maps each
 * row to a raw resource for its content. onCreate reads the header, collects the title of each
 * item tag, loads the saved font into typeface, derives one resource id per title, and hands the
 * titles to TextMenuAdapter. Row clicks go to TextMenuItemClickListener. openItem starts
 * ContentLoadTask with the intent's mode and the row's resource id. getFontPath is also used by
 * TestTaker's font picker.
 */
package com.fennorex.mushroom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TextMenu extends Activity {
	String[] titles;
	int[] resourceIds=null;
	ProgressDialog progressDialog;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	int fontIndex=0;
	Typeface typeface;
	/**
	 * Maps a font index to an asset path under fonts/. Indices 0 to 22 follow the order of
	 * TestTaker.fontNames, and any other index returns SERIF, which callers test for so they use
	 * Typeface.SERIF instead of loading an asset.
	 */
	public static String getFontPath(int fontIndex)
	 {
		
		switch (fontIndex){
		case 0:
			return "fonts/IranNastaliq.ttf";
		case 1:
			return "fonts/XAndalus.TTF";
		case 2:
			return "fonts/XBNiloofar.TTF";
		case 3:
			return "fonts/XRoya.TTF";
		case 4:
			return "fonts/B Arash.ttf";
		case 5:
			return "fonts/B Badr.ttf";
		case 6:
			return "fonts/B Bardiya.ttf";
		case 7:
			return "fonts/B Fantezy.ttf";
		case 8:
			return "fonts/B Kamran.ttf";
		case 9:
			return "fonts/B Moj.ttf";
			
		case 10:
			return "fonts/B Narenj.ttf";
		case 11:
			return "fonts/B Sahar.ttf";
		case 12:
			return "fonts/B Sahra.ttf";
		case 13:
			return "fonts/B Sepideh.ttf";
		case 14:
			return "fonts/B Sorkhpust.ttf";
		case 15:
			return "fonts/B Tir.ttf";
		case 16:
			return "fonts/B Titr Bold.ttf";
		case 17:
			return "fonts/B Vosta.ttf";
		case 18:
			return "fonts/B Yagut.ttf";
		case 19:
			return "fonts/B Yas.ttf";
			
		case 20:
			return "fonts/B Yekan.ttf";
		case 21:
			return "fonts/B Zar.ttf";
		case 22:
			return "fonts/B Ziba.ttf";
			
		default:
			return "SERIF";
		}
		
	 }
	// Shows a loading dialog and loads the selected entry in the background
	static void openItem(TextMenu menu, int position) {
		// The dialog is stored on menu.progressDialog, can be cancelled, and spins without a
		// progress value.
		menu.progressDialog = new ProgressDialog(menu);
		menu.progressDialog.setCancelable(true);
		menu.progressDialog.setMessage("برنامه در حال بارگذاری است ...");
		menu.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		menu.progressDialog.setIndeterminate(true);
		// ContentLoadTask gets two strings: the intent's mode extra and the row's raw resource id
		// as decimal text; position must be a valid index into resourceIds.
		new ContentLoadTask(menu).execute(new String[]{menu.getIntent().getExtras().getString("mode"),
				String.valueOf(menu.resourceIds[position])});
	}
	/**
	 * Returns the title attribute of each item start tag, at any depth, in document order; an item
	 * without a title adds null. Malformed XML stops the parse and keeps the titles found so far.
	 */
	private static String[] parseTitles(String _xml){
		ArrayList list=new ArrayList();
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
		parser.setInput(new StringReader(_xml));
	} catch (XmlPullParserException e) {
		e.printStackTrace();
	}

	int eventType = XmlPullParser.START_DOCUMENT;
	try {
		eventType = parser.getEventType();
	} catch (XmlPullParserException e) {
		e.printStackTrace();
	}

	while (eventType != XmlPullParser.END_DOCUMENT) {

		if (eventType == XmlPullParser.START_DOCUMENT) {
			
			System.out.println("Start document");
		} else if (eventType == XmlPullParser.START_TAG) { 
			
			if(parser.getName().equals("item")){
			list.add(parser.getAttributeValue(null,"title"));
			}
			}

		
		try {
			eventType = parser.next();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			eventType = XmlPullParser.END_DOCUMENT;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	String[] result=new String[list.size()];
	list.toArray(result);
	return result;
	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textsmenu);
		prefs=getSharedPreferences("mushroom", MODE_PRIVATE);
		prefsEditor=prefs.edit();

		int resId=getResources().getIdentifier(getIntent().getExtras().getString("header"),"raw",getPackageName());
		String str="";
		try (InputStream ins=getResources().openRawResource(resId)) {
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] b=new byte[4096];
			for(int n;(n=ins.read(b))!=-1;) out.write(b,0,n);
			str+=out.toString();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The number of titles sets the row count and the size of resourceIds.
		titles= parseTitles(str);
		// The face preference defaults to 1 when unset; getFontPath turns it into an asset path or
		// the serif fallback.
		fontIndex=prefs.getInt("face", 1);
		if(getFontPath(fontIndex).equals("SERIF"))
		typeface = Typeface.SERIF;
		else
		typeface=Typeface.createFromAsset(this.getAssets(),getFontPath(fontIndex));
		resourceIds=new int[titles.length];
		// item resources share the header's name without its last character, followed by the index
		String resName=getIntent().getExtras().getString("header");
		String itemPrefix=resName.substring(0,resName.length()-1);
	    for(int i=0;i<titles.length;i++)
	    {
	    	// For example, a header named menu0 gives the prefix menu, so row 2 looks up the raw
	    	// resource menu2; a missing name gives id 0.
	    	resourceIds[i]=	getResources().getIdentifier(itemPrefix+i,"raw",getPackageName());
	    }
		ListView listView=(ListView)findViewById(R.id.listView1);
		TextMenuAdapter adp=new TextMenuAdapter(this,this,titles);
		listView.setBackgroundResource(R.drawable.bg);
		listView.setAdapter(adp);
		// Row clicks are handled by TextMenuItemClickListener, which receives this activity.
		listView.setOnItemClickListener(new TextMenuItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
	}
	
}
