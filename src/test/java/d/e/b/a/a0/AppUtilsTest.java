/*
 * Checks AppUtils helpers. readAgences turns cursor rows into Agence objects and filterAgences
 * narrows them by type and search text. The date helpers format and reparse days with French month
 * names.
 */
package d.e.b.a.a0;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import d.f.a.j.model.Agence;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** Branch rows become agencies; the search keeps a type ("all" keeps every one) and ignores case. */
    @Test
    public void filtersBranchRowsByTypeAndSearchText() {
        // Rows 1 and 3 share type A, and rows 1 and 2 share the city Nouméa.
        MatrixCursor cursor = new MatrixCursor(new String[]{"agenceId", "name", "city", "type", "latitude"});
        cursor.addRow(new Object[]{"1", "Agence Centre", "Nouméa", "A", -22.27});
        cursor.addRow(new Object[]{"2", "Distributeur Port", "Nouméa", "D", -22.28});
        cursor.addRow(new Object[]{"3", "Agence Nord", "Koné", "A", -21.06});
        ArrayList<Agence> agences = AppUtils.readAgences(cursor);
        assertEquals(-22.27, agences.get(0).latitude, 0.0);

        assertEquals(3, AppUtils.filterAgences(agences, "", "all").size());
        List onlyBranches = AppUtils.filterAgences(agences, "", "A");
        assertEquals(2, onlyBranches.size());
        // The lower-case search matches row 1 through its city. Row 2 also matches the city but
        // has type D, so only agency 1 remains.
        List found = AppUtils.filterAgences(agences, "nouméa", "A");
        assertEquals(1, found.size());
        assertEquals("1", ((Agence) found.get(0)).agenceId);
        // A null list gives an empty result, not an exception.
        assertEquals(0, AppUtils.filterAgences(null, "x", "all").size());
    }

    /** A picked day reads as "dd MMMM yyyy", a last execution keeps month and year only. */
    @Test
    public void picksDayTextAndMonthOnlyLastExecution() throws Exception {
        // Calendar months count from 0, and the expected text has a zero-padded day and a French
        // month name.
        String day = AppUtils.formatDay(2015, Calendar.MARCH, 5);
        assertEquals("05 mars 2015", day);
        assertEquals("mars 2015", AppUtils.reformatDay(day, false));
        assertEquals(day, AppUtils.reformatDay(day, true));
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(AppUtils.toMillis(2015, Calendar.MARCH, 5));
        assertEquals(5, picked.get(Calendar.DAY_OF_MONTH));
        // toMillis gives the start of the day, so the hour reads 0 in the default time zone.
        assertEquals(0, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals("05/03/2015", AppUtils.formatDate(picked.getTimeInMillis()));
    }
}
