/*
 * Relays channel state broadcasts to a DefaultPushRegistrationManager, which registers this
 * receiver in its constructor; when the manager's own channel reports CONNECTED, the manager
 * resends any stored registration id to the server.
 */
package com.fenrero.android.notifmanager.registration.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Preconditions;
import com.fenrero.android.broadcast.ClientChannelIntent;

/**
 * The ClientChannelStateReceiver.
 * 
 */
public final class ClientChannelStateReceiver extends BroadcastReceiver {
	/** The DefaultPushRegistrationManager. */
	public DefaultPushRegistrationManager manager;

	/**
	 * Creates the receiver for the given manager.
	 */
	public ClientChannelStateReceiver(final DefaultPushRegistrationManager aPushRegistrationManager) {
		super();
		manager = aPushRegistrationManager;
	}

	@Override
	public final void onReceive(final Context aContext, final Intent aIntent) {
		Preconditions.checkArgument(aIntent instanceof ClientChannelIntent, "aIntent must be an instance of ClientChannelIntent");

		ClientChannelIntent aClientChannelIntent = (ClientChannelIntent) aIntent;
		// Channels are compared by reference, so broadcasts about other channel objects or other
		// states are ignored.
		if ((aClientChannelIntent.getClientChannel() == manager.clientChannel)
				&& (aClientChannelIntent.getClientChannelState() == ClientChannelIntent.ClientChannelState.CONNECTED)) {
			// Sends nothing while no non-blank registration id has been stored yet.
			manager.onClientChannelConnected();
		}
	}

}
