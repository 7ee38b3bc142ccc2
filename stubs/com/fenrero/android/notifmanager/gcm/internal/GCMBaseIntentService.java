// Stand-in for the GCM push client helper (Google Cloud Messaging client library, not served):
// registration ids are made locally and nothing leaves the machine.
package com.fenrero.android.notifmanager.gcm.internal;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Service receiving the push events: an intent carrying {@link #EXTRA_ERROR},
 * {@link #EXTRA_UNREGISTERED} or {@link #EXTRA_REGISTRATION_ID} reports the registration, any
 * other intent is a pushed message.
 */
public abstract class GCMBaseIntentService extends IntentService {

	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent anIntent) {
		if (anIntent == null) {
			return;
		}
		final Context context = getApplicationContext();
		if (anIntent.hasExtra(EXTRA_ERROR)) {
			onError(context, anIntent.getStringExtra(EXTRA_ERROR));
		} else if (anIntent.hasExtra(EXTRA_UNREGISTERED)) {
			onUnregistered(context, anIntent.getStringExtra(EXTRA_UNREGISTERED));
		} else if (anIntent.hasExtra(EXTRA_REGISTRATION_ID)) {
			onRegistered(context, anIntent.getStringExtra(EXTRA_REGISTRATION_ID));
		} else {
			onMessage(context, anIntent);
		}
	}

	public abstract String[] getSenderIds(Context aContext);

	public abstract void onError(Context aContext, String aErrorId);

	public abstract void onRegistered(Context aContext, String aRegistrationId);

	public abstract void onUnregistered(Context aContext, String aRegistrationId);

	public abstract void onMessage(Context aContext, Intent anIntent);
}
