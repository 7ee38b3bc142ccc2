package com.fenrero.android.notifmanager.registration;

/**
 * Registers the device for push notifications and hands the registration id to the server.
 */
public interface PushRegistrationManager {

	/** Releases the receivers registered by this manager. */
	void close();

	String getSenderId();

	void startPushRegistrationProcess();

	void startPushUnregistrationProcess();
}
