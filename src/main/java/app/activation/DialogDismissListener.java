/*
 * Clears the register screen's dialog reference, and that dialog's listener back to this object,
 * when loading starts or finishes, so they stop referencing each other.
 */
package app.activation;

import ui.progress2.LoadListener;

public class DialogDismissListener implements LoadListener {

    public final RegisterFragment host;

    public DialogDismissListener(RegisterFragment fragment) {
        host = fragment;
    }

    @Override
    public void onLoadStarted() {
        host.pdfDialog.listener = null;
        host.pdfDialog = null;
    }

    @Override
    public void onLoadFinished() {
        host.pdfDialog.listener = null;
        host.pdfDialog = null;
    }
}
