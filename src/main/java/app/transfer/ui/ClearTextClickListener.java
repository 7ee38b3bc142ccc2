/*
 * Each click first posts an event through the default EventBus and then resets the form, but only
 * if its validation panel is showing.
 */
package app.transfer.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

/**
 * Resets the title and hides the password validation panel
 */
public class ClearTextClickListener implements View.OnClickListener {

    public final AddBeneficiaryFragment transferForm;

    public ClearTextClickListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }

    @Override
    public void onClick(View view) {
        String type = String.valueOf(EventType.setTitleNouveau);
        String param = "";
        EventMessage message = new EventMessage(type, param);
        EventBus.getDefault().post(message);

        // When the panel is already hidden nothing else changes; otherwise the password is emptied
        // and unfocused, and the panel is swapped back for the scroll view.
        if (transferForm.validationPanel.getVisibility() == View.VISIBLE) {
            transferForm.passwordInput.setText("");
            transferForm.passwordInput.clearFocus();
            transferForm.validationPanel.setVisibility(View.GONE);
            transferForm.scrollView.setVisibility(View.VISIBLE);
        }
    }
}
