package com.fennorex.mushroom;

import android.view.View;
import android.view.animation.Animation;

/**
 * Passes the target view to MainActivity.openScreen when the animation ends; start and repeat
 * events do nothing.
 */
final class AnimationEndListener implements Animation.AnimationListener{
     AnimationEndListener(MainActivity _activity
             , View _targetView)
     {
    	 activity=_activity;
	      view = _targetView;
     
     }
 @Override
 public final void onAnimationStart(Animation _animation)
 {

 }

 @Override
 public final void onAnimationRepeat(Animation _animation)
 {

 }

 @Override
 public final void onAnimationEnd(Animation _animation)
 {
		MainActivity.openScreen(activity, view);
  }
 final MainActivity activity;
 private final View view;
 }
