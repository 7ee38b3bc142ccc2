/*
 * Leaves beneficiary delete mode from a click inside a dialog: it restarts the fragment's
 * presenters, closes the dialog and restores the add, cancel and delete buttons. deleteMode is set
 * to false before it is passed to setSelectionMode, so selection mode is switched off here. The
 * adapter matching isTablet must already exist, and progressView ends hidden.
 */
package app.transfer.ui;

import android.app.Dialog;
import android.view.View;

import com.dranora.smartbank.R;

public class CancelDeleteClickListener implements View.OnClickListener {

    public final BeneficiaryFragment fragment;
    public final Dialog dialog;

    public CancelDeleteClickListener(BeneficiaryFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BeneficiaryFragment.resetPresenters(fragment);
        dialog.dismiss();
        dialog.hide();
        fragment.deleteMode = false;

        if (fragment.isTablet) {
            fragment.tabletAdapter.setSelectionMode(fragment.deleteMode);
        } else {
            fragment.phoneAdapter.setSelectionMode(fragment.deleteMode);
        }

        fragment.addButton.setVisibility(View.VISIBLE);
        fragment.cancelButton.setVisibility(View.GONE);
        fragment.deleteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_beneficiaire, 0, 0, 0);
        fragment.progressView.setVisibility(View.GONE);
    }
}
