/*
 * Adjusts AddBeneficiaryFragment's layout around the numeric keypad. Opening it hides the system
 * soft keyboard and pads the bottom of validationLayout so the keypad does not cover the form.
 * Closing it restores a bottom padding of 30.
 */
package app.transfer.ui;

import app.support.AppConstants;
import app.support.NumericKeyboard;
import app.support.ScreenLayoutUtils;

public class KeyboardLayoutListener implements NumericKeyboard.NumericKeyboardListener {
    public final AddBeneficiaryFragment fragment;

    public KeyboardLayoutListener(AddBeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
        AppConstants.hideSoftKeyboard(fragment.scrollView);

        // Laisser la place au clavier numérique selon le type d'écran
        int keyboardHeight = ScreenLayoutUtils.screenLayoutType(fragment.getActivity().getApplicationContext()) == 2
            ? 450
            : 350;
        // The bottom padding is 450 when screenLayoutType returns 2 and 350 for any other value.
        fragment.validationLayout.setPadding(0, 0, 0, keyboardHeight);
    }

    @Override
    public void close() {

        fragment.validationLayout.setPadding(0, 0, 0,30);
    }

    /**
     * Hiding the keypad leaves the padding as it is; only close resets it.
     */
    @Override
    public void onHide() {
    }
}
