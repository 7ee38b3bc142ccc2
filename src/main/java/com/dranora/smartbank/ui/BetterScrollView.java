/*
 * An edge-effect scroll view whose drawing, interception and touch handling catch
 * IndexOutOfBoundsException raised inside the superclass. When a touch method catches one, it
 * reports the event as handled.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dranora.smartbank.ui.edge.EdgeEffectScrollView;

public class BetterScrollView extends EdgeEffectScrollView {

    public BetterScrollView(Context context) {
        super(context);
    }

    public BetterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public BetterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }    

    @Override 
    public void dispatchDraw(Canvas canvas) { 
    	// An exception ends only the current draw pass; later passes call the superclass again.
    	try { 
        super.dispatchDraw(canvas); 
    	} 
    	catch(IndexOutOfBoundsException e) { 

    	} 
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return (super.onInterceptTouchEvent(ev));
        } catch (IndexOutOfBoundsException e) {

        }

        // Returning true from interception after a caught exception claims the gesture, so later
        // events in it come to onTouchEvent, not to children.
        return (true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return (super.onTouchEvent(ev));
        } catch (IndexOutOfBoundsException e) {

        }

        // The event counts as consumed even though the superclass did not finish handling it.
        return (true);
    }

    // Reports focus as handled without giving it to any descendant.
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }
}
