package app.transfer.ui;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of a result dialog: dismisses it, then returns to read mode under token auth or calls
 * finish() on getActivity() otherwise.
 */
public class DialogOkClickListener implements View.OnClickListener
{
    public final VirementPermanentDetailsFragment fragment;
    public final Dialog dialog;

    public DialogOkClickListener(
            VirementPermanentDetailsFragment fragment,
            Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
        this.dialog.hide();

        // With token auth only the edit mode is reset; the screen stays open.
        if (this.fragment.isTokenAuth) {
            this.fragment.applyEditMode(false);
        } else {
            this.fragment.getActivity().finish();
        }
    }
}
