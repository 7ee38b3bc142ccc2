/*
 * Checks how VirementHistoryAdapter turns a list of one-off transfers into rows. Before each new
 * request date it puts a header row (view type 0), followed by the transfers of that date (view
 * type 1). Header rows also return a SingleTransfer carrying their group's date. replaceItems
 * swaps the whole list, rows and headers together.
 */
package app.beneficiary.adapter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.transfer.model.SingleTransfer;

@RunWith(RobolectricTestRunner.class)
public class VirementHistoryAdapterTest {

    /**
     * Only the id and the request date are set, which is all the grouping reads here.
     */
    private static SingleTransfer transfer(int id, long dateDemande) {
        SingleTransfer transfer = new SingleTransfer();
        transfer.setId(id);
        transfer.setDateDemande(dateDemande);
        return transfer;
    }

    /** One-off transfers ordered by request date get a date header before each new date. */
    @Test
    public void groupsTransfersUnderOneHeaderPerRequestDate() {
        List<SingleTransfer> transfers = new ArrayList<>();
        transfers.add(transfer(1, 1000L));
        transfers.add(transfer(2, 1000L));
        transfers.add(transfer(3, 2000L));

        VirementHistoryAdapter adapter = new VirementHistoryAdapter(RuntimeEnvironment.getApplication(), transfers);

        // Dates 1000, 1000 and 2000 give a header for 1000, two transfers, a header for 2000 and
        // one transfer: five rows.
        assertEquals(5, adapter.getCount());
        int[] types = {0, 1, 1, 0, 1};
        long[] dates = {1000L, 1000L, 1000L, 2000L, 2000L};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
            assertEquals(dates[i], ((SingleTransfer) adapter.getItem(i)).dateDemande);
        }
        // The last row is transfer 3, so the transfers keep their given order after the headers
        // are inserted.
        assertEquals(3, ((SingleTransfer) adapter.getItem(4)).id);

        // An empty list leaves no rows at all, headers included.
        adapter.replaceItems(new ArrayList<SingleTransfer>());
        assertEquals(0, adapter.getCount());
    }
}
