/*
 * Numeric keyboard view that, on a long press of the delete key, sends key code 4896 to its action
 * listener before KeyboardView's usual long-press handling.
 */
package com.dranora.smartbank.ui;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class KeyboardViewNumber extends KeyboardView {

	public KeyboardViewNumber(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KeyboardViewNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onLongPress(Keyboard.Key key) {
		
		
		if (key.codes[0] == Keyboard.KEYCODE_DELETE) { 
			// custom key code sent to the listener on a long press of delete
			getOnKeyboardActionListener().onKey(
					4896, null);
		}
		
		
		// The base class's result is returned for every key, delete included.
		return super.onLongPress(key);
	}
	
	

}
