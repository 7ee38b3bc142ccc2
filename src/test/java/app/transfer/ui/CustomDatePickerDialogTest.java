/*
 * Checks how CustomDatePickerDialog's two buttons map onto its DateSetListener, by calling onClick
 * directly with no touch input.
 */
package app.transfer.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerDialogTest {

    /** OK hands the picked day to the listener; the "unlimited" button asks for no end date. */
    @Test
    public void okGivesThePickedDateAndUnlimitedGivesNoDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends to one buffer, so the final string shows which callbacks ran and
        // in what order.
        final StringBuilder calls = new StringBuilder();
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(activity, 0,
                new CustomDatePickerDialog.DateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        calls.append("date ").append(year).append('-').append(month).append('-').append(day).append(';');
                    }

                    @Override
                    public void onUnlimited() {
                        calls.append("unlimited;");
                    }
                }, 2026, 2, 20, true, true);

        // The picker is untouched, so the positive button reports the initial date 2026, 2, 20
        // exactly as passed, with no month shift.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // The negative button is expected to call onUnlimited and not onDateSet.
        dialog.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

        assertEquals("date 2026-2-20;unlimited;", calls.toString());
    }
}
