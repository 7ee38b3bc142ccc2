package com.dranora.smartbank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import d.f.a.touch.TouchEventListener;

/**
 * This Custom DrawerLayout provides the ability to access current motion event
 */

public class TouchDrawerLayout extends DrawerLayout {


  /**
   * May be null, in which case events go straight to the default handling.
   */
  public TouchEventListener listener;

    
  public TouchDrawerLayout(Context context) {
    super(context);
  }

  public TouchDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Used to get this Drawer instance touch event listener.
   * 
   * @return the current listener, or null
   */
  public TouchEventListener getListener() {
    return listener;
  }

  /**
   * Call the {@link TouchEventListener#onMotionEvent(MotionEvent) } before the default handling of the
   * {@link MotionEvent}; the event is always consumed.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The listener sees each event before the drawer handles it.
    if (listener != null)
      listener.onMotionEvent(event);

    super.onTouchEvent(event);

    // Returning true even when super declines keeps this view receiving the rest of the gesture. A
    // view that refuses ACTION_DOWN gets no further events.
    return true;
  }

  public void setListener(TouchEventListener listener) {
    this.listener = listener;
  }

 
}
