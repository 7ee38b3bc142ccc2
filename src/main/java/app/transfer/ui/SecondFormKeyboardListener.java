/*
 * Adapts the transfer form while the numeric keyboard is open. onOpen hides the selected debit and
 * credit views, sets the bottom padding of validationLayout to 450 px on layout type 2 and 350 px
 * otherwise, then scrolls to the bottom after a 200 ms delay. close shows both views again, resets
 * the padding to 30 px and scrolls to the top; onHide does nothing.
 */
package app.transfer.ui;

import android.view.View;

import app.support.NumericKeyboard;
import app.support.ScreenLayoutUtils;

public class SecondFormKeyboardListener implements NumericKeyboard.NumericKeyboardListener {

    public final TransferFragment host;

    public SecondFormKeyboardListener(TransferFragment host) {
        this.host = host;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onOpen() {

        // Hide other
        host.selectedDebiterView.setVisibility(View.GONE);
        host.selectedCrediterView.setVisibility(View.GONE);

        // add extra padding, then scroll down
        int device = ScreenLayoutUtils.screenLayoutType(host.getActivity().getApplicationContext());
        if (device == 2){
            host.validationLayout.setPadding(0,0,0,450 );
        }else{
            host.validationLayout.setPadding(0,0,0,350);
        }

        host.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                host.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 200);
    }

    @Override
    public void close() {
        // Show fields
        host.selectedDebiterView.setVisibility(View.VISIBLE);
        host.selectedCrediterView.setVisibility(View.VISIBLE);
        // remove extra padding
        host.validationLayout.setPadding(0,0,0,30);

        // Scroll to top
        host.scrollView.fullScroll(View.FOCUS_UP);

    }
}
