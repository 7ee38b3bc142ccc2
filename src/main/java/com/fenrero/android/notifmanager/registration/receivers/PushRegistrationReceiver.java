/*
 * Forwards push registration broadcasts to a DefaultPushRegistrationManager, whose
 * startPushRegistrationProcess registers this receiver for ACTION_PUSH_REGISTRATION once per
 * manager until close.
 */
package com.fenrero.android.notifmanager.registration.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Preconditions;
import com.fenrero.android.notifmanager.registration.broadcast.PushRegistrationIntent;

/**
 * The PushRegistrationReceiver.
 * 
 */
public final class PushRegistrationReceiver extends BroadcastReceiver {

	/** The DefaultPushRegistrationManager. */
	public DefaultPushRegistrationManager manager;

	/**
	 * Creates the receiver for the given manager.
	 * 
	 * @param aPushRegistrationManager
	 *            the DefaultPushRegistrationManager
	 */
	public PushRegistrationReceiver(final DefaultPushRegistrationManager aPushRegistrationManager) {
		super();
		manager = aPushRegistrationManager;
	}

	@Override
	public final void onReceive(final Context aContext, final Intent aIntent) {
		// Any other intent type fails with an IllegalArgumentException that names the intent.
		Preconditions.checkArgument(aIntent instanceof PushRegistrationIntent, "Unexpected intent type %s", aIntent);
		final PushRegistrationIntent pushRegistrationIntent = (PushRegistrationIntent) aIntent;
		// Both success and error intents are passed on; the manager keeps only a successful
		// registration id and sends it over the channel.
		manager.onPushRegistrationIntent(pushRegistrationIntent);
	}
}
