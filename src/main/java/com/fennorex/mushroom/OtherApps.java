/*
 * A list of five other apps, where titles and icons are parallel arrays passed to the adapter and
 * the item click listener.
 */
package com.fennorex.mushroom;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class OtherApps extends Activity {

	String apps[] = {
			"نرم افزار موسیقی درمانی با طبیعت","جامع ترین نرم افزار ازدواج(پرداخت درون برنامه ای)","آشتی با امام زمان(رایگان)",
			"نرم افزار شهید شیرودی(رایگان)","بازی مهاجمان کهکشان(رایگان)"
	};

	/**
	 * Must stay the same length and order as apps: icons[i] belongs to apps[i].
	 */
	int icons[] = {
			R.drawable.solitude,R.drawable.ring,R.drawable.ahd,  R.drawable.shiroodi, R.drawable.galaxy_fighter
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_apps);
		ListView list = (ListView) findViewById(R.id.listView1);
		list.setAdapter(new OtherAppsAdapter(this, this, apps));
		list.setOnItemClickListener(new OtherAppsItemClickListener(this));
	}
}
