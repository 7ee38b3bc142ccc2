/*
 * Checks how AccountsPagerAdapter maps pages after onItemsChanged: the summary fragment it holds
 * is page 0, and each account becomes a detail page whose arguments carry the account's index.
 */
package app.accounts.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranora.smartbank.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.account.detail.AccountDetailFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountsPagerAdapterTest {

	/** Page 0 is the accounts summary; page i+1 is the detail of account i of the holder list. */
	@Test
	public void summaryFirstThenOneDetailPagePerAccount() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
		AccountsPagerAdapter adapter = new AccountsPagerAdapter(activity.getSupportFragmentManager());
		// Two accounts give 3 pages: the summary plus two detail pages.
		adapter.onItemsChanged(new ArrayList<>(Arrays.asList(new Account(), new Account())));

		assertEquals(3, adapter.getCount());
		assertSame(adapter.synthesisData, adapter.getItem(0));
		Fragment page = adapter.getItem(2);
		assertTrue(page instanceof AccountDetailFragment);
		// Page 2 is account index 1, passed under the "accountKey" argument.
		assertEquals(1, page.getArguments().getInt("accountKey"));
	}
}
