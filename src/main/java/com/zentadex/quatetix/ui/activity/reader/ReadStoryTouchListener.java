/*
 * Feeds every touch on the view it is attached to into a GestureDetector backed by the activity's
 * ReadStoryGestureListener.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ReadStoryTouchListener implements View.OnTouchListener {
  final ReadStoryActivity activity;

  private GestureDetector gestureDetector;

  ReadStoryTouchListener(ReadStoryActivity activity) {
    this.activity = activity;
    gestureDetector = new GestureDetector(activity, activity.new ReadStoryGestureListener(), null);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    // Returning false leaves the event unconsumed, so the view still handles it after the detector
    // has seen it.
    return false;
  }
}
