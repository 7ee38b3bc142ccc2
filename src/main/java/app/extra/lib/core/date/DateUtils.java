package app.extra.lib.core.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the app. Picked dates are shown as "dd MMMM yyyy" in French, the form the
 * transfer screens also build from server dates; list and detail screens show "dd/MM/yyyy".
 */
public class DateUtils {

    public static final String DAY_FORMAT = "dd MMMM yyyy";
    public static final String MONTH_FORMAT = "MMMM yyyy";
    public static final String SHORT_FORMAT = "dd/MM/yyyy";

    /**
     * Midnight of the given day in the default time zone; month is 0-based as in DatePicker.
     */
    public static long toMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The picked day as "dd MMMM yyyy", e.g. 2015, 2, 5 gives "05 mars 2015".
     */
    public static String format(int year, int month, int day) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.FRANCE).format(new Date(toMillis(year, month, day)));
    }

    /**
     * Reads a "dd MMMM yyyy" text; null when it does not parse.
     */
    public static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DAY_FORMAT, Locale.FRANCE).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Re-writes a "dd MMMM yyyy" text: with the day when withDay is true, else month and year
     * only ("mars 2015"), as a last execution is chosen by month. A text that does not parse is
     * returned as it is.
     */
    public static String format(String date, boolean withDay) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat(withDay ? DAY_FORMAT : MONTH_FORMAT, Locale.FRANCE).format(parsed);
    }

    /**
     * A timestamp in milliseconds as "dd/MM/yyyy".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(SHORT_FORMAT, Locale.FRANCE).format(new Date(millis));
    }
}
