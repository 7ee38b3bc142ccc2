/*
 * Checks that UserAccountStore keeps at most two saved profiles, newest first, and that they
 * persist. Three profiles are saved in turn; the singleton is then discarded, and a fresh instance
 * must load only the last two in reverse order of saving.
 */
package app.account.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranora.smartbank.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserAccountStoreTest {

    /** A phone remembers two profiles, newest first; a third evicts the oldest, and the list survives a restart. */
    @Test
    public void keepsTwoNewestProfilesInTheSecureStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.dranora.smartbank.AppRobot.resetApp();
        UserAccountStore store = UserAccountStore.getInstance();
        assertTrue(store.isAccountListEmpty(context));

        for (String login : new String[]{"alice", "bob", "carol"}) {
            UserAccount account = new UserAccount();
            account.setLogin(login);
            account.setClientNumber("C-" + login);
            store.saveAccount(account, context);
            // Spaces the saves apart in time before the newest-first order is checked below.
            Thread.sleep(5);
        }

        // Clearing the singleton makes getInstance build a new store, which has to read from
        // storage as after a restart.
        UserAccountStore.instance = null;
        // loadAccounts returns a raw ArrayList, hence the casts to UserAccount below.
        ArrayList restored = UserAccountStore.getInstance().loadAccounts(context);
        assertEquals(2, restored.size());
        assertEquals("carol", ((UserAccount) restored.get(0)).getLogin());
        assertEquals("bob", ((UserAccount) restored.get(1)).getLogin());
        assertFalse(UserAccountStore.getInstance().isAccountListEmpty(context));
    }
}
