/*
 * Click handler that closes the owning details fragment's dialog by calling dismiss on its dialog
 * field.
 */
package app.transfer.ui;

import android.view.View;

/**
 * Dismisses the owner's dialog when clicked.
 */
public class DialogDismissListener implements View.OnClickListener {

    private final VirementPermanentDetailsFragment owner;

    public DialogDismissListener(VirementPermanentDetailsFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
