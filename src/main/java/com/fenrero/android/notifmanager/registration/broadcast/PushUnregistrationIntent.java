package com.fenrero.android.notifmanager.registration.broadcast;

import android.content.Intent;

/**
 * The PushUnregistrationIntent.
 * 
 */
public class PushUnregistrationIntent extends Intent {

	/** The <code>com.fenrero.android.notifmanager.registration.PushUnregistrationAction</code> action. */
	public static final String ACTION_PUSH_UNREGISTRATION = "com.fenrero.android.notifmanager.registration.PushUnregistrationAction";

	/** The registration id. */
	public final String registrationId;

	/**
	 * Instantiates a intent to notify a unregistration has done.
	 * 
	 * @param aRegistrationId
	 *            the registration id
	 */
	public PushUnregistrationIntent(final String aRegistrationId) {
		// The id is a Java field, not an extra, so it exists only on the delivered object itself.
		super(ACTION_PUSH_UNREGISTRATION);
		registrationId = aRegistrationId;
	}

	/**
	 * Returns the registration Id.
	 * 
	 * @return the registration Id
	 */
	public String getRegistrationId() {
		return registrationId;
	}
}
