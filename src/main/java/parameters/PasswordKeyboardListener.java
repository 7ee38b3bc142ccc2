/*
 * Receives NumericKeyboard events for the password screen. Every callback is empty, and the
 * fragment passed in is not stored.
 */
package parameters;

import app.support.NumericKeyboard;

public class PasswordKeyboardListener implements NumericKeyboard.NumericKeyboardListener {

	public PasswordKeyboardListener(ChangePasswordFragment mainActivity) {
	}
	
	@Override
	public void onOpen() {
	}
	@Override
	public void onHide() {
	}
	@Override
	public void close() {
	}
}
