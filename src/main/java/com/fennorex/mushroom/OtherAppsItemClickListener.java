/*
 * Maps a tapped row in the other-apps list to a store web link and opens it with a view intent.
 */
package com.fennorex.mushroom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class OtherAppsItemClickListener implements AdapterView.OnItemClickListener
{
	final OtherApps apps;

	OtherAppsItemClickListener(OtherApps apps)
	{
		this.apps=apps;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position,
			long viewId)
	{
		String link = "http://www.cafebazaar.ir/app/com.fennorex.";
		// Positions 0 to 4 each append a fixed app name and query to the base link, e.g. position
		// 2 appends "ahd/?l=fa"; any other position opens the bare base link.
		switch(position)
		{
			case 0:
				link = link + "solitude?l=fa";
				break;
			case 1:
				link = link + "ravanshenasi?l=fa";
				break;
			case 2:
				link = link + "ahd/?l=fa";
				break;
			case 3:
				link = link + "shiroodi?l=fa";
				break;
			case 4:
				link = link + "galaxyFighters?l=fa";
				break;
			default:
				break;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		apps.startActivity(intent);
	}
}
