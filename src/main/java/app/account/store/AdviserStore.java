/*
 * Caches one Adviser in a process-wide singleton. Its name, phone and email are stored as bytes in
 * SecureBindingManager under adviserName, adviserPhone and adviserMail. saveAdviser writes to the
 * store only when the fields differ from the cached copy. loadAdviser reads the store only while
 * no adviser is cached, so after the first save or load callers get the in-memory object back.
 */
package app.account.store;

import android.content.Context;

import com.dranora.smartbank.model.Adviser;

import app.security.SecureBindingManager;

public class AdviserStore {
	public static AdviserStore instance = null;
	public Adviser adviser;

	public static final AdviserStore getInstance() {
		if (instance == null) {
			instance = new AdviserStore();
		}
		return instance;

	}

	public boolean saveAdviser(Adviser adviser, Context context) {
		boolean dataChanged = false;
		boolean isSaved = false;
		if (context != null) {
			if (this.adviser != null) {
				// The non-short-circuit | runs all three comparisons. Any single difference, such
				// as a new phone with the same name and email, causes all three fields to be
				// rewritten.
				dataChanged = dataChanged
						| !this.adviser.getAdviserName().equals(
								adviser.getAdviserName());
				dataChanged = dataChanged
						| !this.adviser.getAdviserEmail().equals(
								adviser.getAdviserEmail());
				dataChanged = dataChanged
						| !this.adviser.getAdviserPhone().equals(
								adviser.getAdviserPhone());

			} else {
				dataChanged = true;
			}
			if (dataChanged) {
				// set infos to secure store
				SecureBindingManager.getInstance(context).putBytes(
						adviser.getAdviserName().getBytes(), "adviserName");
				SecureBindingManager.getInstance(context).putBytes(
						adviser.getAdviserPhone().getBytes(), "adviserPhone");
				SecureBindingManager.getInstance(context).putBytes(
						adviser.getAdviserEmail().getBytes(), "adviserMail");
				this.adviser = adviser;

			}
			// Returns true for any non-null context, even when nothing differed and nothing was
			// written.
			isSaved = true;
		}

		return isSaved;
	}

	public Adviser loadAdviser(Context context) {
		if (context != null && adviser == null) {

			adviser = new Adviser();
			// Each field is read in its own try block. A missing or failing entry leaves only that
			// field unset and does not stop the other reads.
			try {
				byte[] b = SecureBindingManager.getInstance(context)
						.getStoredBytes("adviserName");

				String adviserName = new String(b);
				adviser.setAdviserName(adviserName);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				byte[] c = SecureBindingManager.getInstance(context)
						.getStoredBytes("adviserPhone");

				String adviserPhone = new String(c);
				adviser.setAdviserPhone(adviserPhone);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {

				byte[] d = SecureBindingManager.getInstance(context)
						.getStoredBytes("adviserMail");

				String adviserMail = new String(d);
				adviser.setAdviserEmail(adviserMail);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return adviser;
	}

	public AdviserStore() {

	}

}
