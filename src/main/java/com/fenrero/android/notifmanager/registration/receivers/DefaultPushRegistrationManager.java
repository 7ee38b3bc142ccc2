package com.fenrero.android.notifmanager.registration.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.MessageImpl;
import com.fenrero.android.notifmanager.gcm.DefaultGcmClient;
import com.fenrero.android.notifmanager.gcm.GcmClient;
import com.fenrero.android.notifmanager.gcm.internal.GcmInitializer;
import com.fenrero.android.notifmanager.registration.PushRegistrationManager;
import com.fenrero.android.notifmanager.registration.broadcast.PushRegistrationIntent;

import org.apache.commons.lang3.StringUtils;

/**
 * The DefaultPushRegistrationManager.
 * 
 */
public final class DefaultPushRegistrationManager implements PushRegistrationManager {

	/** The context. */
	public final Context context;

	/** The client channel. */
	public final ClientChannel clientChannel;

	/** the OS specific Cloud Messaging utility to manage OS registration and unregistration. */
	public final GcmClient gcmClient;

	/** The sender id. */
	public final String senderId;

	/** The broadcast receiver to listen to ClientChannel. */
	public final BroadcastReceiver clientChannelReceiver;

	/** The registration Id retrieved from OS and to be sent to the server for push notification. */
	public String registrationId;

	/** The broadcast receiver to listen to push registration, registered when the process starts. */
	private BroadcastReceiver pushRegistrationReceiver;

	/**
	 * Default constructor.
	 * 
	 * @param aContext
	 *            the application context
	 * @param aClientChannel
	 *            the client channel
	 * @param aSenderId
	 *            the sender id
	 */
	public DefaultPushRegistrationManager(final Context aContext, final ClientChannel aClientChannel, final String aSenderId) {
		this(aContext, aClientChannel, aSenderId, new DefaultGcmClient());
	}

	/**
	 * Constructor with a specific {@link GcmClient}.
	 * 
	 * @param aContext
	 *            the application context
	 * @param aClientChannel
	 *            the client channel
	 * @param aSenderId
	 *            the sender id
	 * @param aGcmClient
	 *            A specific implementation of {@link GcmClient}
	 */
	public DefaultPushRegistrationManager(final Context aContext, final ClientChannel aClientChannel, final String aSenderId,
			final GcmClient aGcmClient) {

		Preconditions.checkNotNull(aContext, "anApplicationContext cannot be null");
		Preconditions.checkNotNull(aClientChannel, "aClientChannel cannot be null");
		Preconditions.checkArgument(StringUtils.isNotBlank(aSenderId), "aSenderId cannot be blank");
		Preconditions.checkNotNull(aGcmClient, "aGcm cannot be null");

		context = aContext;
		clientChannel = aClientChannel;
		senderId = aSenderId;
		gcmClient = aGcmClient;

		// Register ClientChannel receiver
		clientChannelReceiver = new ClientChannelStateReceiver(this);
		// Registered at construction, before any registration id exists. CONNECTED events that
		// arrive earlier pass through the check in sendRegistrationIdToChannel.
		LocalBroadcastManager.getInstance(context).registerReceiver(clientChannelReceiver,
				new IntentFilter("com.fenrero.android.network.clientchannel.ActionStateChanged"));
	}

	@Override
	public final void close() {
		// Undoes the channel receiver registration and any push registration receiver registration.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(clientChannelReceiver);
		if (pushRegistrationReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(pushRegistrationReceiver);
			pushRegistrationReceiver = null;
		}
		gcmClient.onDestroy(this.context);
	}

	@Override
	public final String getSenderId() {
		return senderId;
	}

	@Override
	public final void startPushRegistrationProcess() {
		// The device must have the Google Services Framework installed
		PackageManager packageManager = context.getPackageManager();
		try {
			// Throws UnsupportedOperationException when the Google Services Framework package is
			// absent, before any receiver is registered.
			packageManager.getPackageInfo("com.google.android.gsf", 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
		}

		// If this throws, no registration receiver has been registered yet.
		GcmInitializer.checkManifest(context);

		// Register broadcast receiver
		if (pushRegistrationReceiver == null) {
			pushRegistrationReceiver = new PushRegistrationReceiver(this);
			LocalBroadcastManager.getInstance(context).registerReceiver(pushRegistrationReceiver,
					new IntentFilter(PushRegistrationIntent.ACTION_PUSH_REGISTRATION));
		}

		// An existing registration is replayed through the same local broadcast as a fresh one, so
		// both paths end in onPushRegistrationIntent. Otherwise registration is requested with the
		// sender id, and the outcome arrives later.
		if (gcmClient.isRegistered(context)) {
			String registrationId = gcmClient.getRegistrationId(context);
			Preconditions.checkArgument(StringUtils.isNotBlank(registrationId), "aRegistrationId can not be blank!");
			final PushRegistrationIntent pushRegistrationIntent = new PushRegistrationIntent(registrationId);
			LocalBroadcastManager.getInstance(context).sendBroadcast(pushRegistrationIntent);
		} else {
			gcmClient.register(context, senderId);
		}
	}

	@Override
	public final void startPushUnregistrationProcess() {
		gcmClient.unregister(context);
	}

	/**
	 * When receiving the {@link PushRegistrationIntent}, store the registration id and send it to the channel if it is already connected.
	 */
	public final void onPushRegistrationIntent(final PushRegistrationIntent anIntent) {
		// Error intents leave any previously stored registrationId unchanged.
		if (anIntent.getPushRegistrationState() == PushRegistrationIntent.PushRegistrationState.SUCCESS) {
			registrationId = anIntent.getRegistrationId();

			// The id is also sent on every CONNECTED state change, so it can reach the server more
			// than once.
			sendRegistrationIdToChannel();
		}
	}

	/**
	 * When channel is connected, send the registrationId to the server.
	 */
	final void onClientChannelConnected() {
		sendRegistrationIdToChannel();
	}

	private void sendRegistrationIdToChannel() {
		// registrationId holds no value until the first successful intent. When sent, the message
		// uses kind "Push" with the id as its payload.
		if (StringUtils.isNotBlank(registrationId)) {
			// Send to server
			final MessageImpl message = new MessageImpl("Push", registrationId);
			clientChannel.sendMessage(message);
		}
	}
}
