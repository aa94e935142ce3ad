/*
 * Stand-in for the GestureImageView library, which no package registry serves: a plain ImageView
 * under the library's name, with the constructors that layout inflation needs. It shows the image
 * without pinch zoom.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

	public GestureImageView(Context context) {
		super(context);
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
