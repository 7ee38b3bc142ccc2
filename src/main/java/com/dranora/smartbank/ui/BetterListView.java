/*
 * Both touch entry points share four fields: on ACTION_DOWN they zero the travel totals and record
 * the finger position, and on each ACTION_MOVE they add the absolute step in each axis and move
 * the recorded position forward. As soon as the summed horizontal travel is larger than the
 * vertical, the method returns false without calling the superclass. Drawing swallows
 * IndexOutOfBoundsException.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import d.f.a.touch.edgeeffect.EdgeEffectListView;

/**
 * A list view that neither intercepts nor handles a touch gesture once it has
 * moved further horizontally than vertically since the finger went down.
 */
public class BetterListView extends EdgeEffectListView {

	/**
	 * Running sums of absolute per-move steps since the last ACTION_DOWN, so back-and-forth motion
	 * keeps adding rather than cancelling out.
	 */
	public float dragDistanceY;
	public float dragDistanceX;
	public float lastX;
	public float lastY;

	public BetterListView(Context context) {
		super(context);
	}

	public BetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// An IndexOutOfBoundsException thrown inside the superclass ends this draw call early, and
		// the rest of that pass is skipped.
		try {
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {

		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// getAction() is compared unmasked, so multi-touch actions that carry a pointer index fall
		// to default and go straight to the superclass.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragDistanceX = 0;
			dragDistanceY = 0;
			this.lastX = ev.getX();
			this.lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();

			// Example: moves (0,0)→(10,3)→(12,9) give X 10+2=12 and Y 3+6=9; 12 > 9, so false is
			// returned.
			dragDistanceX += Math.abs(currentX - lastX);
			dragDistanceY += Math.abs(currentY - lastY);

			this.lastX = currentX;
			this.lastY = currentY;

			// Equal totals still reach the superclass.
			if (dragDistanceX > dragDistanceY) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragDistanceX = 0;
			dragDistanceY = 0;
			this.lastX = ev.getX();
			this.lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();

			dragDistanceX += Math.abs(currentX - lastX);
			dragDistanceY += Math.abs(currentY - lastY);

			this.lastX = currentX;
			this.lastY = currentY;

			if (dragDistanceX > dragDistanceY) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

}
