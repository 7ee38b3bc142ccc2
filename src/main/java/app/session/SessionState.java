package app.session;

import com.dranora.smartbank.model.Parameter;

/**
 * Keeps the parameters screen's unsaved values while another screen (password change, gallery)
 * is shown. Callers drop the instance by setting instance to null.
 */
public class SessionState {
	public static SessionState instance;

	public Parameter parameter;
	public String accountName;
	public boolean saved;

	public static SessionState getInstance() {
		if (instance == null) {
			instance = new SessionState();
		}
		return instance;
	}
}
