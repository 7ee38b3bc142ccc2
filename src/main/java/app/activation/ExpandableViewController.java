/*
 * Grows the login screen's parent layout by two-fifths of the display height when the numeric
 * keyboard opens, shrinks it by the same amount on close, and sets needsLayoutAdjust while it is
 * grown.
 */
package app.activation;

import android.graphics.Point;
import android.view.Display;

import app.support.NumericKeyboard.NumericKeyboardListener;

public class ExpandableViewController implements NumericKeyboardListener {

    public final LoginFragment host;

    public ExpandableViewController(LoginFragment fragment) {
        host = fragment;
    }

    @Override
    public void onOpen() {
        Display display = host.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        host.keyboardOffset = size.y;
        // Integer arithmetic: a display 1920 pixels tall adds (1920 * 2) / 5 = 768 pixels.
        host.parentLayoutParams.height += (host.keyboardOffset * 2)/5;
        host.parentLayout.setLayoutParams(host.parentLayoutParams);
        host.needsLayoutAdjust = true;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void close() {
        // Subtracts using the keyboardOffset saved by onOpen, so the height returns to where it
        // was only if open and close alternate.
        host.parentLayoutParams.height -= (host.keyboardOffset * 2)/5;
        host.parentLayout.setLayoutParams(host.parentLayoutParams);
        host.needsLayoutAdjust = false;
    }
}
