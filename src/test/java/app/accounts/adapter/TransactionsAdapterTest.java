/*
 * Checks that TransactionsAdapter expands a flat movement list into items with headers, read
 * through the item types in the adapter's items list and getCount.
 */
package app.accounts.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.AccountDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionsAdapterTest {

	/**
	 * Builds a movement with only a date and a waiting flag set, where 1 marks a pending movement.
	 */
	private static AccountDetails movement(long date, int waiting) {
		AccountDetails detail = new AccountDetails();
		detail.setTransactionDate(date);
		detail.setIsWaiting(waiting);
		return detail;
	}

	/** Movements are grouped by date under a header; pending ones get the waiting header. */
	@Test
	public void groupsMovementsUnderOneHeaderPerDate() {
		Context context = RuntimeEnvironment.getApplication();
		// Traced: the pending movement at 30 gives the waiting header (0) and itself (1); the two
		// movements at 20 give one date header (2) and two rows (3, 3); the one at 10 gives a
		// header (2) and a row (3). That is 7 items for 4 movements.
		List<AccountDetails> movements = Arrays.asList(movement(30L, 1), movement(20L, 0), movement(20L, 0), movement(10L, 0));

		TransactionsAdapter adapter = new TransactionsAdapter(context, movements, "C1");

		ArrayList<Integer> types = new ArrayList<>();
		for (AccountDetails item : adapter.items) {
			types.add(item.getType());
		}
		assertEquals(Arrays.asList(0, 1, 2, 3, 3, 2, 3), types);
		assertEquals(context.getString(R.string.waiting_transaction), adapter.items.get(0).getTransactionLibelle());
		// Item 2 is the header for date 20, so a header carries its date.
		assertEquals(20L, adapter.items.get(2).getTransactionDate());
		assertEquals(7, adapter.getCount());
	}
}
