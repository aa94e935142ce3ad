/*
 * Opens the app's store page in a viewer, finishes the main activity and stores "vote" as true so
 * the flag persists across launches.
 */
package com.fennorex.mushroom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MainRateListener implements View.OnClickListener
{
	final MainActivity activity;

	MainRateListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://cafebazaar.ir/app/com.fennorex.mushroom/?l=fa"));
		activity.startActivity(intent);
		activity.finish();
		// Written after finish(); commit() saves it synchronously.
		activity.prefsEditor.putBoolean("vote", true);
		activity.prefsEditor.commit();
	}
}
