/*
 * Keeps the remembered UserAccount list in memory and persists it whole to SecureBindingManager
 * under username. saveAccount adds or refreshes an account by login and caps the list at a size
 * that depends on the screen layout. updateAccount, removeAccount and the loaders re-sort the list
 * after each change and read or write it in full. retrieveAccount or loadAccounts must fill the
 * list before getFirstAccount is used. A separate connected flag notifies the LoadingListener
 * entries in connectionListeners. The geolocation flag is read from sogesmart preferences through
 * CryptoHelper.
 */
package app.account.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.dranora.smartbank.model.UserAccount;

import d.e.b.a.a0.AppUtils;

import ui.progress2.LoadingListener;
import app.support.ScreenLayoutUtils;
import app.security.SecureBindingManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 *
 * Keeps the remembered user accounts in the secure store.
 *
 */
public class UserAccountStore {
	public static UserAccountStore instance = null;
	public String loginKey;
	public String accountNumberKey;
	public Boolean geoLocEnabled;
	public Boolean showGauge = false;
	public Boolean unusedFlag = false;
	public byte[] rawBytes;

	public int maxAccounts = -1;
	public Boolean connected = false;

	public final ArrayList connectionListeners = new ArrayList();

	/**
	 * Holds UserAccount objects, re-sorted after every change. The whole list goes through AppUtils.objectToString,
	 * and the resulting string's bytes are stored under "username".
	 */
	public ArrayList accounts = new ArrayList();

	public static final UserAccountStore getInstance() {
		if (instance == null) {
			instance = new UserAccountStore();
		}
		return instance;

	}

	public void setConnected(boolean connected) {

		// Listeners fire only on an actual change, so setting the same value twice notifies them
		// once.
		if (this.connected != connected) {
			this.connected = connected;
			if (connectionListeners != null) {
				for (Iterator it = connectionListeners.iterator(); it
						.hasNext();) {
					LoadingListener obs = (LoadingListener) it.next();
					obs.onLoadingChanged(connected);
				}
			}
		}
	}

	public boolean updateAccount(final UserAccount c, Context context) {
		boolean isSaved = false;

		if (context != null) {
			// Only an account whose login is already listed is updated. An unknown login leaves
			// the store untouched and returns false.
			int index = indexOfAccount(c);
			if (index != -1) {

				accounts.remove(index);
				// The old entry is replaced by the caller's object, stamped with the current time.
				// The list is then re-sorted and rewritten in full.
				c.setLastConnactionDate(System.currentTimeMillis());

				accounts.add(c);

				Collections.sort(accounts);
				SharedPreferences prefs = context.getSharedPreferences(
						"sogesmart", Context.MODE_PRIVATE);
				prefs.edit();

				try {
					String objToString = AppUtils.objectToString(
							(Serializable) accounts);
					byte[] so = objToString.getBytes();
					Boolean response = SecureBindingManager.getInstance(context)
							.putBytes(so, "username");

					isSaved = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		return isSaved;

	}

	public ArrayList loadAccounts(Context context) {

		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences(
					"sogesmart", Context.MODE_PRIVATE);
			// Always rereads the stored bytes and, on success, replaces the in-memory list. A null
			// or undecodable entry returns null and keeps the previous list.
			rawBytes = SecureBindingManager.getInstance(context).getStoredBytes(
					"username");
			String accs = null;
			try {
				accs = new String(rawBytes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ArrayList list = (ArrayList) AppUtils.stringToObject(
						accs);
				if (list != null) {
					accounts = list;
					Collections.sort(accounts);
					return accounts;
				}
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}
		return null;

	}

	public UserAccount retrieveAccount(Context context ) {

		Preconditions.checkNotNull(context, "Context cannot be null");
		int size = 0;
		if (accounts != null) {
			size = accounts.size();
		}
		// The cached list is used when it is non-empty; otherwise the stored list is loaded. A
		// stored but empty list makes get(0) throw, and the catch turns that into a null result.
		if (size == 0) {
			context.getSharedPreferences(
					"sogesmart", Context.MODE_PRIVATE);
			String acc = null;
			byte[] rawBytes = SecureBindingManager.getInstance(context)
					.getStoredBytes("username");
			if (rawBytes != null) {
				acc = new String(rawBytes);
			}
			try {
				ArrayList list = (ArrayList) AppUtils.stringToObject(
						acc);
				if (list != null) {
					accounts = list;
					Collections.sort(accounts);
					return (UserAccount) accounts.get(0);
				}
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			UserAccount account = (UserAccount) accounts.get(0);

			String clientNumber = "Check Cq clientNumber is SharedPref   : "+account.getClientNumber();

			return account;
		}

	}

	public boolean isConnected() {
		return connected;
	}

	public final int indexOfAccount(UserAccount c) {
		if (accounts != null) {
			for (int i = 0; i < accounts.size(); i++) {
				// Accounts match by login, and the position of the first match is returned. A
				// result of -1 means no match or no list.
				if (((UserAccount) accounts.get(i)).getLogin()
						.equals(c.getLogin())) {
					return i;
				}
			}
		}
		return -1;
	}

	public boolean saveAccount(final UserAccount c, Context context) {
		// how many accounts are remembered depends on the screen layout
		if (maxAccounts == -1) {
			int screenSize = ScreenLayoutUtils.screenLayoutType(context);

			if (screenSize == 2) {
				maxAccounts = 3;
			} else {
				maxAccounts = 2;
			}
		}

		boolean isSaved = false;

		if (context != null) {

			long time = System.currentTimeMillis();

			int index = indexOfAccount(c);
			
			String cz = "Check Cq clientNumber is index   : "+index;
			// A new login is appended. When the list is full, the entry at index maxAccounts - 1,
			// which is last after the previous sort, is evicted first. With maxAccounts 2 and [A,
			// B], saving C drops B, adds C and re-sorts.
			if (index == -1) {

				if (accounts.size() < maxAccounts) {
					c.setLastConnactionDate(time);
					accounts.add(c);
				} else {
					accounts.remove(maxAccounts - 1);
					c.setLastConnactionDate(time);
					accounts.add(c);
				}
				Collections.sort(accounts);
				SharedPreferences prefs = context.getSharedPreferences(
						"sogesmart", Context.MODE_PRIVATE);
				prefs.edit();

				try {
					String objToString = AppUtils.objectToString(
							(Serializable) accounts);
					byte[] so = objToString.getBytes();
					Boolean response = SecureBindingManager.getInstance(context)
							.putBytes(so, "username");

					isSaved = true;
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				 String clientNumber = "Check Cq clientNumber is ***   : "+c.getClientNumber();
				// A known login goes through updateAccount, and true is returned whatever that
				// call reports.
				updateAccount(c, context);
				isSaved = true;
			}

		}
		String cz = "Check Cq clientNumber is isSaved   : "+isSaved;

		return isSaved;

	}

	public UserAccount getFirstAccount() {
		// Requires an earlier retrieveAccount or loadAccounts call that filled the list. An empty
		// list throws rather than returning null.
		if (accounts == null || accounts.size() == 0) {
			throw new IllegalStateException(
					"Users has not been initialized make sure to call to retrieveUser(Context context), before this");
		}

		return (UserAccount) accounts.get(0);
	}

	public boolean isGeoLocEnabled(Context context) {

		// Read once and cached. A missing preference defaults to the encrypted text of false.
		if (context != null && geoLocEnabled == null) {

			SharedPreferences prefs = context.getSharedPreferences(
					"sogesmart", Context.MODE_PRIVATE);
			geoLocEnabled = Boolean.valueOf(CryptoHelper.getInstance().decrypt(
					prefs.getString(
							CryptoHelper.getInstance().encrypt("geoLoc"),
							CryptoHelper.getInstance().encrypt(
									Boolean.toString(false)))));

		}

		return geoLocEnabled;
	}

	public boolean removeAccount(String accountNumber, Context context) {

		boolean isSaved = false;
		if (context != null) {

			// Reloads the stored list first so that removal works on persisted data. Only the
			// first account whose accountNumber text equals the argument is removed. The list is
			// written back even when none matched.
			loadAccounts(context);

			for (int i = 0; i < accounts.size(); i++) {

				if (accounts.get(i) != null
						&& ((UserAccount) accounts.get(i)).getAccountNumber() != null
						&& ((UserAccount) accounts.get(i)).getAccountNumber()
								.toString().equals(accountNumber)) {
					accounts.remove(i);
					break;
				}

			}

			Collections.sort(accounts);

			SharedPreferences prefs = context.getSharedPreferences(
					"sogesmart", Context.MODE_PRIVATE);
			prefs.edit();

			try {
				String objToString = AppUtils.objectToString(
						(Serializable) accounts);
				byte[] so = objToString.getBytes();
				Boolean response = SecureBindingManager.getInstance(context)
						.putBytes(so, "username");

				isSaved = true;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return isSaved;

	}

	public boolean isAccountListEmpty(Context context) {

		// Called for its side effect of loading the stored list when the cache is empty.
		retrieveAccount(context);
		int size = 0;
		if (accounts != null) {
			size = accounts.size();
		}
		if (size == 0) {
			return true;
		} else {
			return false;
		}

	}

}
