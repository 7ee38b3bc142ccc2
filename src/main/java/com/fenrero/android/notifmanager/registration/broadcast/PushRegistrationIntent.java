package com.fenrero.android.notifmanager.registration.broadcast;

import android.content.Intent;

/**
 * The PushRegistrationIntent.
 * 
 */
public class PushRegistrationIntent extends Intent {

	/** The <code>com.fenrero.android.notifmanager.registration.PushRegistrationAction</code> action. */
	public static final String ACTION_PUSH_REGISTRATION = "com.fenrero.android.notifmanager.registration.PushRegistrationAction";

	/** The push registration state. */
	public final PushRegistrationState pushRegistrationState;

	/** The registration id. */
	public final String registrationId;

	/** The error code. */
	public final int errorCode;

	/** The error message. */
	public final String errorMessage;

	/**
	 * Instantiates a intent to notify a registration has succeed.
	 * 
	 * @param aRegistrationId
	 *            the registration id
	 */
	public PushRegistrationIntent(final String aRegistrationId) {
		// State is kept in Java fields, not extras, so it is available only while this same object
		// is delivered, as with in-process local broadcasts. Success intents carry errorCode -1
		// and no message.
		super(ACTION_PUSH_REGISTRATION);
		pushRegistrationState = PushRegistrationState.SUCCESS;
		registrationId = aRegistrationId;
		errorCode = -1;
		errorMessage = null;
	}

	/**
	 * Instantiates a intent to notify a registration has failed.
	 * 
	 * @param aErrorCode
	 *            the error code
	 * @param aErrorMessage
	 *            the error message
	 */
	public PushRegistrationIntent(final int aErrorCode, final String aErrorMessage) {
		// Error intents carry a null registrationId, so check the state before reading it.
		super(ACTION_PUSH_REGISTRATION);
		pushRegistrationState = PushRegistrationState.ERROR;
		registrationId = null;
		errorCode = aErrorCode;
		errorMessage = aErrorMessage;
	}

	/**
	 * Returns the error code.
	 * 
	 * @return the error code
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the error message.
	 * 
	 * @return the error message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Returns the push registration state.
	 * 
	 * @return the push registration state
	 */
	public PushRegistrationState getPushRegistrationState() {
		return pushRegistrationState;
	}

	/**
	 * Returns the Google Cloud Messaging registration id.
	 * 
	 * @return the Google Cloud Messaging registration id
	 */
	public String getRegistrationId() {
		return registrationId;
	}

	/**
	 * The push registration statuses.
	 * 
	 */
	public enum PushRegistrationState {
		/** Registration successfully done. */
		SUCCESS,
		/** Registration failed. */
		ERROR;
	}
}
