/*
 * Formats numbers in French style with the pattern ###,###.##### and returns strings.
 */
package app.support;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {

    /**
     * Under this locale the grouping separator is a space-like character and the decimal separator
     * is a comma. For example, 1234567.891 formats as 1 234 567,891.
     */
    public static final Locale frenchLocale = new Locale("fr", "FR") ;

    public static String formatString(String number1) {

        String result = "0";
        double number = 0.0;
        try {
            number = Double.parseDouble(number1);
            // Zero skips formatting and keeps the "0" default. Text that does not parse returns an
            // empty string.
            if (number != 0.0) {
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(frenchLocale) ;
                // Up to five fraction digits are kept, and trailing zeros are dropped. For
                // example, 2.50 formats as 2,5.
                decimalFormat.applyPattern("###,###.#####") ;
                result = decimalFormat.format(number);
            }

        } catch (NumberFormatException ne) {
            result = "";
        }
        return result;
    }

    public static  String formatSignedNumber(double d) {
        String result = "0";

        if(d!=0.0) {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(frenchLocale) ;
            decimalFormat.applyPattern("###,###.#####") ;
            result = decimalFormat.format(d);
            // Only positive values get an explicit +; negative values already carry the
            // formatter's minus sign.
            if(d > 0)
                result = String.format("+%s",result);
        }

        return result;
    }

    public static String formatNumber(double number) {
        DecimalFormat decimalFormat = null;
        String res = "0";
        if (number != 0.0) {

            decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(frenchLocale) ;
            decimalFormat.applyPattern("###,###.#####");

            res = decimalFormat.format(number);
        }

        return res;
    }




    public static String formatNumeric(String number1) {

        String result = "";
        double number = 0.0;
        if (number1 != null) {
            try {
                // Surrounding whitespace is trimmed before parsing. Null input returns an empty
                // string, and zero formats as "0" through the pattern.
                number1 = number1.trim();
                number = Double.parseDouble(number1);
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(frenchLocale);
                decimalFormat.applyPattern("###,###.#####");
                result = decimalFormat.format(number);
            } catch (NumberFormatException ne) {
                result = "";
            }
        }

        return result;
    }
}
