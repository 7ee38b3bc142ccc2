/*
 * Passes the current text of checkTransferLink to the fragment's listener through onSelected, and
 * does nothing when no listener is set.
 */
package app.transfer.ui;

import android.view.View;

public class TextSubmitClickListener implements View.OnClickListener{
    public final TransferFragment fragment;
    public TextSubmitClickListener(TransferFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            fragment.listener.onSelected(fragment.checkTransferLink.getText().toString());
        }
    }
}
