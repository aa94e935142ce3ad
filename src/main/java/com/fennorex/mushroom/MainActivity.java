/*
 * The app's main menu: onCreate wires five buttons to this activity, and each click plays an
 * animation on the clicked view before openScreen maps that view's id to the screen it starts.
 * onCreate opens the "mushroom" preferences and, while "first_time" is unset or true, also starts
 * TestFont over the menu. The back key does not close the activity directly. It builds an exit
 * dialog whose vote and second extra button depend on stored flags. Because onBackPressed reads
 * prefs, it relies on onCreate having run first.
 */
package com.fennorex.mushroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity implements View.OnClickListener{

	/**
	 * Null until onCreate assigns it; onBackPressed dereferences it without a check.
	 */
	SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor = null;
    boolean premium = true;
	
	// Opens the screen that belongs to the clicked button once its animation has ended
	static void openScreen(MainActivity activity, View view) {
		// Dispatch is by view id only, so a view with any other id starts nothing.
		if (view.getId() == R.id.textBtn) {
			// Both this branch and the next open TextMenu in "text" mode and differ only in the
			// "header" extra.
			Intent intent = new Intent(activity, TextMenu.class);
			intent.putExtra("mode", "text");
			intent.putExtra("header", "texts");
			activity.startActivity(intent);
		} else if (view.getId() == R.id.beginWorkBtn) {
			Intent intent = new Intent(activity, TextMenu.class);
			intent.putExtra("mode", "text");
			intent.putExtra("header", "works");
			activity.startActivity(intent);
		} else if (view.getId() == R.id.galleryBtn) {
			activity.startActivity(new Intent(activity, MyGallery.class));
		} else if (view.getId() == R.id.aboutBtn) {
			Intent intent = new Intent(activity, Page.class);
			String s = "";
			try (InputStream stream = activity.getResources().openRawResource(R.raw.about)) {
				// Read to the end in chunks. On IOException, s stays empty and Page still opens
				// with an empty string.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = stream.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				// toString() decodes the bytes with the platform default charset, so the raw
				// resource is expected in that encoding.
				s += out.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Page reads this under the key "string" and uses its hash as the key for the saved
			// scroll position.
			intent.putExtra("string", s);
			activity.startActivity(intent);
		} else if (view.getId() == R.id.otherAppBtn) {
			activity.startActivity(new Intent(activity, OtherApps.class));
		}
	}
	
	@Override
	public void onBackPressed() {
		final Dialog exitDialog = new Dialog(this);
		exitDialog.setContentView(R.layout.exit_dialog);
		Button yesButton = (Button) exitDialog.findViewById(R.id.yes);
		Button noButton = (Button) exitDialog.findViewById(R.id.no);
		Button voteButton = (Button) exitDialog.findViewById(R.id.vote);
		// The flag defaults to false, so the vote button is shown until something stores "vote" as
		// true.
		if(prefs.getBoolean("vote", false))
			voteButton.setVisibility(View.GONE);
		else
			voteButton.setOnClickListener(new MainRateListener(this));
		Button hemayatButton = (Button) exitDialog.findViewById(R.id.hemayat);
		
		// Whatever the premium flag holds, this button ends up hidden; the branch below only
		// decides whether it also gets a listener.
		hemayatButton.setVisibility(View.GONE);
		
		if(prefs.getBoolean("premium", false))
			hemayatButton.setVisibility(View.GONE);
		else
			hemayatButton.setOnClickListener(new MainNoOpListener(this));
		yesButton.setOnClickListener(new MainFinishListener(this));
		// The dialog instance is handed over so the "no" button can dismiss this particular
		// dialog.
		noButton.setOnClickListener(new MainDialogDismissListener(this, exitDialog));
		exitDialog.setTitle("خروج");
		exitDialog.show();
	}
	
	@Override
	public void onClick(final View v) {
		// A fresh animation and listener are made per click, so the listener always receives the
		// view that was actually clicked.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation);
	    animation.setAnimationListener(new AnimationEndListener(this, v));
	    v.startAnimation(animation);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		prefs = this.getSharedPreferences("mushroom", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        
        
        // Defaults to true, so a fresh install opens TestFont; nothing in this class writes the
        // flag back.
        if(prefs.getBoolean("first_time", true))
        {
            // The menu layout below is still set up, so it is waiting underneath when TestFont
            // closes.
            Intent intent = new Intent(this, TestFont.class);
            startActivity(intent);
        }
        Button textButton = (Button) findViewById(R.id.textBtn);
        Button beginWorkButton = (Button) findViewById(R.id.beginWorkBtn);
		Button galleryButton = (Button) findViewById(R.id.galleryBtn);
		Button aboutButton = (Button) findViewById(R.id.aboutBtn);
		Button otherAppButton = (Button) findViewById(R.id.otherAppBtn);
		textButton.setOnClickListener(this);
		beginWorkButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		otherAppButton.setOnClickListener(this);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	@Override
    public void onDestroy() {
		 super.onDestroy();
	 }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if(item.getItemId() == R.id.exit)
		{
			// The toast is shown before finish() so it stays visible after the activity closes.
			Toast.makeText(MainActivity.this,"التماس دعا", Toast.LENGTH_SHORT).show();
			finish();
		}
	    // Every item is reported as handled, including ones other than exit.
	    return true;
	}
	
}
