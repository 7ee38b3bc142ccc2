/*
 * Shows a DatePicker inside an AlertDialog and reports the chosen date to a DateSetListener. The
 * constructor inflates the layout, starts the picker with this dialog as its change listener and
 * sets the first title. Every later change runs onDateChanged, which re-initialises the picker and
 * rewrites the title through updateTitle. The OK button passes the picker's current year, month
 * and day to onDateSet, and the optional second button calls onUnlimited instead. The picker's
 * date is written to the saved-state bundle and put back into the picker on restore.
 */
package app.transfer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.dranora.smartbank.R;

import java.util.Calendar;

public class CustomDatePickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    /**
     * Bundle keys under which onSaveInstanceState stores the picker's date and
     * onRestoreInstanceState reads it back.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    public final DatePicker datePicker;
    public final DateSetListener listener;

    /**
     * Reused only by updateTitle to turn year, month and day into milliseconds; its time-of-day
     * fields keep the values they had at construction.
     */
    public final Calendar calendar;
    /**
     * True while a date title is set, so updateTitle clears the title only once when the calendar
     * view is shown.
     */
    public boolean titleShown = true;

    public boolean showDayOfWeek = true;

    /**
     * Whether the earliest selectable day counts from today; kept for the caller that opened it.
     */
    public boolean fromToday;

    /**
     * Receives the outcome: onDateSet with the picker's values when OK is pressed, onUnlimited
     * when the second button is pressed; month is zero-based, as DatePicker gives it.
     */
    public static interface DateSetListener {
        void onDateSet(DatePicker view, int year, int month, int day);
        void onUnlimited();
    }


    public CustomDatePickerDialog(Context context, int theme, DateSetListener callBack,
                                  int year, int month, int dayOfMonth, boolean showDayOfWeek, boolean showUnlimited) {
        super(context, theme);

        this.showDayOfWeek = showDayOfWeek;
        listener = callBack;
        calendar = Calendar.getInstance();

        Context mContext = getContext();

        setButton(AlertDialog.BUTTON_POSITIVE, mContext.getText(R.string.ok_button), this);
        // The second button exists only when showUnlimited is true, so onUnlimited can fire only
        // then.
        if (showUnlimited)
            setButton(AlertDialog.BUTTON_NEGATIVE, mContext.getText(R.string.illimitee_button), this);
        setIcon(0);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(
                R.layout.custom_date_picker_dialog, null);
        setView(view);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        // Registering this dialog as the change listener is what routes each user change through
        // onDateChanged.
        datePicker.init(year, month, dayOfMonth, this);

        updateTitle(year, month, dayOfMonth);

        // Show or hide the picker's built-in day spinner
        try {
            // If the framework id lookup finds no view, the null dereference is caught and the
            // picker keeps its default layout.
            if (showDayOfWeek)
                view.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.VISIBLE);
            else
                view.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                if (listener != null) {
                    // Clearing focus first lets a value still being typed into a spinner be
                    // committed before the date is read.
                    datePicker.clearFocus();
                    listener.onUnlimited();
                }
                break;
            case BUTTON_POSITIVE:
                if (listener != null) {
                    datePicker.clearFocus();
                    listener.onDateSet(datePicker, datePicker.getYear(),
                            datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        datePicker.init(year, month, day, this);
        updateTitle(year, month, day);
    }

    public final void updateTitle(int year, int month, int day) {
        // When only spinners are shown, the title carries the date; with showDayOfWeek false the
        // format drops the day of month, matching the hidden day spinner.
        if (!datePicker.getCalendarViewShown()) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String title = showDayOfWeek ?
                    DateUtils.formatDateTime(getContext(),
                            calendar.getTimeInMillis(),
                            DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_SHOW_WEEKDAY
                                    | DateUtils.FORMAT_SHOW_YEAR
                                    | DateUtils.FORMAT_ABBREV_MONTH
                                    | DateUtils.FORMAT_ABBREV_WEEKDAY)
                    : DateUtils.formatDateTime(getContext(),
                    calendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
            setTitle(title);
            titleShown = true;
        } else {
            if (titleShown) {
                titleShown = false;
                setTitle("");
            }
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, datePicker.getYear());
        state.putInt(MONTH, datePicker.getMonth());
        state.putInt(DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        datePicker.init(year, month, day, this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
