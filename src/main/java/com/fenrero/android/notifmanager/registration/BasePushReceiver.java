package com.fenrero.android.notifmanager.registration;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;
import com.fenrero.android.notifmanager.util.PreferenceStore;
import com.fenrero.android.notifmanager.gcm.internal.GCMBaseIntentService;
import com.fenrero.android.notifmanager.registration.broadcast.PushRegistrationIntent;
import com.fenrero.android.notifmanager.registration.broadcast.PushUnregistrationIntent;

import org.apache.commons.lang3.StringUtils;

/**
 * The base push receiver to implement to receive push registration and
 * unregistration events and receive push notifications.
 * 
 */
public abstract class BasePushReceiver extends GCMBaseIntentService {

	/** The '<code>ERROR_ACCOUNT_MISSING</code>' error code. */
	public static final int ERROR_ACCOUNT_MISSING = 5000;
	/** The '<code>ERROR_AUTHENTICATION_FAILED</code>' error code. */
	public static final int ERROR_AUTHENTICATION_FAILED = 5001;
	/** The '<code>ERROR_INVALID_PARAMETERS</code>' error code. */
	public static final int ERROR_INVALID_PARAMETERS = 5002;
	/** The '<code>ERROR_INVALID_SENDER</code>' error code. */
	public static final int ERROR_INVALID_SENDER = 5003;
	/** The '<code>ERROR_PHONE_REGISTRATION_ERROR</code>' error code. */
	public static final int ERROR_PHONE_REGISTRATION_ERROR = 5004;
	/** The '<code>ERROR_SERVICE_NOT_AVAILABLE</code>' error code. */
	public static final int ERROR_SERVICE_NOT_AVAILABLE = 5005;
	/** The default error code. */
	public static final int DEFAULT_ERROR_CODE = 8000;

	/** The name of the notification key for the push message. */
	public static final String NOTIF_KEY_PUSH_MESSAGE = "message";

	/** The name of the notification key for the push badge number. */
	public static final String NOTIF_KEY_PUSH_BADGE = "badge";

	/** The log tag. */
	public static final String LOG_TAG = BasePushReceiver.class.getSimpleName();

	/**
	 * Retrieve the Google Cloud Messaging sender id, used when none is stored in the preferences.
	 */
	public abstract String retrieveSenderId();

	/**
	 * The sender id cached in preferences by PushRegistrationManagerFactory.build wins over
	 * retrieveSenderId; either way exactly one sender id is returned.
	 */
	@Override
	public String[] getSenderIds(final Context aContext) {
		final String[] senderIds = new String[1];
		if (PreferenceStore.contains(aContext, "com.fenrero.android.notifmanager.SENDER_ID")) {
			senderIds[0] = PreferenceStore.get(aContext, "com.fenrero.android.notifmanager.SENDER_ID");
		} else {
			senderIds[0] = retrieveSenderId();
		}
		return senderIds;
	}

	/**
	 * Final, so subclasses see registration errors only as PushRegistrationIntent broadcasts and
	 * cannot change the code mapping.
	 */
	@Override
	public final void onError(final Context aContext, final String aErrorId) {
		// Any unmatched error id, including null, keeps DEFAULT_ERROR_CODE (8000). The
		// constant-first equals calls never throw on a null id.
		int aErrorCode = DEFAULT_ERROR_CODE;
		if ("ACCOUNT_MISSING".equals(aErrorId)) {
			aErrorCode = ERROR_ACCOUNT_MISSING;
		} else if ("AUTHENTICATION_FAILED".equals(aErrorId)) {
			aErrorCode = ERROR_AUTHENTICATION_FAILED;
		} else if ("INVALID_PARAMETERS".equals(aErrorId)) {
			aErrorCode = ERROR_INVALID_PARAMETERS;
		} else if ("INVALID_SENDER".equals(aErrorId)) {
			aErrorCode = ERROR_INVALID_SENDER;
		} else if ("PHONE_REGISTRATION_ERROR".equals(aErrorId)) {
			aErrorCode = ERROR_PHONE_REGISTRATION_ERROR;
		} else if ("SERVICE_NOT_AVAILABLE".equals(aErrorId)) {
			aErrorCode = ERROR_SERVICE_NOT_AVAILABLE;
		}
		// The raw error id is passed as the error message, so listeners can still tell unmapped
		// ids apart when the code is 8000.
		final PushRegistrationIntent pushRegistrationIntent = new PushRegistrationIntent(aErrorCode, aErrorId);
		// Goes out on the same local action as a success, and DefaultPushRegistrationManager
		// ignores everything but SUCCESS.
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pushRegistrationIntent);
	}

	@Override
	public void onRegistered(final Context aContext, final String aRegistrationId) {
		// A registration id that fails this check throws IllegalArgumentException, and nothing is
		// broadcast.
		Preconditions.checkArgument(StringUtils.isNotBlank(aRegistrationId), "aRegistrationId can not be blank!");
		final PushRegistrationIntent pushRegistrationIntent = new PushRegistrationIntent(aRegistrationId);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pushRegistrationIntent);
	}

	@Override
	public void onUnregistered(final Context aContext, final String aRegistrationId) {
		// Uses a separate action, so PushRegistrationReceiver, which is filtered on
		// ACTION_PUSH_REGISTRATION, never receives it.
		final PushUnregistrationIntent pushUnregistrationIntent = new PushUnregistrationIntent(aRegistrationId);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pushUnregistrationIntent);
	}
}
