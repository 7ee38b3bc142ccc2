/*
 * Drops the fragment's reference to its network-error alert when the alert reports either load
 * callback, unhooking the alert's listener first so the two objects no longer point at each other.
 */
package app.account.detail;

import ui.progress2.LoadListener;

public class DialogListenerImpl implements LoadListener {
    public final ChequierOrderFragment          fragment;

    public DialogListenerImpl(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStarted() {
        if (fragment.alertDialog != null) {
            fragment.alertDialog.listener = null;
        }
        fragment.alertDialog          = null;
    }

    @Override
    public void onLoadFinished() {
        if (fragment.alertDialog != null) {
            fragment.alertDialog.listener = null;
        }
        fragment.alertDialog          = null;
    }
}
