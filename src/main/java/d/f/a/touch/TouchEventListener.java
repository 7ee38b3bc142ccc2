package d.f.a.touch;

import android.view.MotionEvent;

/**
 * Single-method callback that receives a MotionEvent.
 */
public interface TouchEventListener {
	
	/**
	 * Receives a motion event.
	 */
	public abstract void onMotionEvent(MotionEvent ev);
}
