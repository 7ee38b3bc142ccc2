/*
 * RelativeLayout that passes each touch event reaching its intercept step to an optional listener
 * before its children see it, without changing how interception works.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import d.f.a.touch.TouchEventListener;

public class RelativeTouchHandler extends RelativeLayout {

	public TouchEventListener touchListener;
	
	public RelativeTouchHandler(Context context) {
		super(context);
	}

	public TouchEventListener getListener() {
    	return touchListener;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	if(touchListener != null) {
    		// The listener only observes the event; its result is ignored.
    		touchListener.onMotionEvent(event);
    	}
    	// Returning the base class's decision keeps normal interception, so children still get
    	// their events.
    	return super.onInterceptTouchEvent(event);
    }

    public void setListener(TouchEventListener touchListener) {
    	this.touchListener = touchListener;
    }

	public RelativeTouchHandler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RelativeTouchHandler(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
