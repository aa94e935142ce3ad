package com.fennorex.mushroom;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class OtherAppsAdapter extends ArrayAdapter<String>
{
	final OtherApps apps;

	public OtherAppsAdapter(OtherApps apps, Context context, String[] titles)
	{
		super(context, R.layout.other_apps_item, R.id.textView1, titles);
		this.apps=apps;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent)
	{
		// Rows are built from apps.apps and apps.icons, not from the titles given to the
		// constructor. Both need an entry for every pos.
		View row = ((LayoutInflater) apps.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.other_apps_item,parent,false);
		
		TextView textView = (TextView) row.findViewById(R.id.textView1);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		((ImageView) row.findViewById(R.id.imageView1)).setImageResource(apps.icons[pos]);
		textView.setText(apps.apps[pos]);
		return row;
	}
}
