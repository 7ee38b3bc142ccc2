// Stand-in for the GCM push client helper (Google Cloud Messaging client library, not served):
// registration ids are made locally and nothing leaves the machine.
package com.fenrero.android.notifmanager.gcm;

import android.content.Context;

/**
 * Registers the application with the push service.
 */
public interface GcmClient {

	void register(Context aContext, String aSenderId);

	void unregister(Context aContext);

	boolean isRegistered(Context aContext);

	String getRegistrationId(Context aContext);

	void onDestroy(Context aContext);
}
