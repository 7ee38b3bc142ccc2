/*
 * Click handler that posts an event with an empty payload on the default EventBus, asking for the
 * header title to be set. When the validation panel is visible, it also empties and unfocuses the
 * password input, hides the panel and shows the scroll view again.
 */
package app.transfer.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

/**
 * Resets the header title and, if the validation panel is shown, hides it again.
 */
public class SearchClearListener implements View.OnClickListener {
    private final AddBeneficiaryFragment owner;

    public SearchClearListener(AddBeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        final EventMessage headerTitleEventMessage = new EventMessage(String.valueOf(EventType.setTitleNouveau), "");
        EventBus.getDefault().post(headerTitleEventMessage);

        if (owner.validationPanel.getVisibility() == View.VISIBLE) {
            owner.passwordInput.setText("");
            owner.passwordInput.clearFocus();

            owner.validationPanel.setVisibility(View.GONE);
            owner.scrollView.setVisibility(View.VISIBLE);
        }
    }
}
