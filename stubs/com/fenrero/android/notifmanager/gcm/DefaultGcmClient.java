// Stand-in for the GCM push client helper (Google Cloud Messaging client library, not served):
// registration ids are made locally and nothing leaves the machine.
package com.fenrero.android.notifmanager.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrero.android.notifmanager.registration.broadcast.PushRegistrationIntent;
import com.fenrero.android.notifmanager.registration.broadcast.PushUnregistrationIntent;

import java.util.UUID;

/**
 * Keeps a locally made registration id in the preferences and reports registration and
 * unregistration with the same local broadcasts as the push receiver service.
 */
public class DefaultGcmClient implements GcmClient {

	private static final String PREFERENCES_NAME = "gcm";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private static SharedPreferences preferences(Context aContext) {
		return aContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public void register(Context aContext, String aSenderId) {
		final String registrationId = "local-" + aSenderId + "-" + UUID.randomUUID();
		preferences(aContext).edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
		LocalBroadcastManager.getInstance(aContext).sendBroadcast(new PushRegistrationIntent(registrationId));
	}

	@Override
	public void unregister(Context aContext) {
		final String registrationId = getRegistrationId(aContext);
		preferences(aContext).edit().remove(KEY_REGISTRATION_ID).apply();
		LocalBroadcastManager.getInstance(aContext).sendBroadcast(new PushUnregistrationIntent(registrationId));
	}

	@Override
	public boolean isRegistered(Context aContext) {
		return getRegistrationId(aContext) != null;
	}

	@Override
	public String getRegistrationId(Context aContext) {
		return preferences(aContext).getString(KEY_REGISTRATION_ID, null);
	}

	@Override
	public void onDestroy(Context aContext) {
		// Nothing is held between calls.
	}
}
