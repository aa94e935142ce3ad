/*
 * A browsable image gallery whose image list is built by resource name: six "b" drawables first,
 * then the "g" drawables, all in one array of ids. On the first visit only, a hint dialog is
 * shown, and the "first_gallery" flag is stored before it appears. The gallery adapter, item click
 * listener and zoom listener all receive this activity, and an initial click on position 0 fills
 * the preview.
 */
package com.fennorex.mushroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.Gallery;
import android.widget.ImageView;

public class MyGallery extends Activity {

	ImageView previewImage;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Display display;
	Point screenSize;
	Integer[] imageIds = null;
	int selectedPosition = 0;
	/**
	 * With 77, the array holds 83 ids: indices 0..5 for b1..b6 and 6..82 for g0..g76.
	 */
	private int imageCount = 77;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		display = getWindowManager().getDefaultDisplay();
		screenSize = new Point(display.getWidth(), display.getHeight());
		setContentView(R.layout.sample);
		imageIds = new Integer[imageCount+6];

		// i runs 1..6 and fills indices 0..5; getIdentifier yields 0 for any name with no matching
		// drawable.
		for (int i = 1; i < 7; i++)
			imageIds[i - 1] = getResources().getIdentifier("b" + i, "drawable", getPackageName());

		// Offset by 6, so g0 lands at index 6 and g76 at index 82.
		for (int i =0 ; i < imageCount; i++)
			imageIds[i+6] = getResources().getIdentifier("g" + i, "drawable", getPackageName());


		prefs = this.getSharedPreferences("mushroom", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// The flag is committed before the dialog is built, so the hint appears once even if it is
		// dismissed with back.
		if(prefs.getBoolean("first_gallery", true)){
			prefsEditor.putBoolean("first_gallery", false);
			prefsEditor.commit();


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
		// set the message to display
		builder.setMessage("برای زوم کردن روی عکس کلیک کنید ");
 
		// allow cancel with back button
		builder.setCancelable(true);
 
		// set an OK message
		builder.setPositiveButton("باشه", new GalleryDialogDismissListener(this));
 
		// create alert dialog
		AlertDialog dialog = builder.create();
 
		// show it
		dialog.show();
		}

		Gallery gallery = (Gallery) findViewById(R.id.gallery1);

		previewImage = (ImageView) findViewById(R.id.imageView1);
		previewImage.setOnClickListener(new GalleryZoomListener(this));

		gallery.setSpacing(1);
		gallery.setAdapter(new GalleryImageAdapter(this, this));

		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		// Clicking position 0 in code (null view, id 0) makes the first image appear before the
		// user taps anything.
		gallery.performItemClick(null, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		selectedPosition = 0;
	}
}
