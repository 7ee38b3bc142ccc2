package com.fenrero.android.notifmanager.registration;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.notifmanager.util.PreferenceStore;
import com.fenrero.android.notifmanager.util.PropertiesReader;
import com.fenrero.android.notifmanager.registration.receivers.DefaultPushRegistrationManager;

import org.apache.commons.lang3.StringUtils;

/**
 * A utility class to build a PushRegistrationManager from the push properties
 * file.
 * 
 */
public class PushRegistrationManagerFactory {

	/**
	 * Find the name of the first service declared in the AndroidManifest that extends BasePushReceiver, or null if there is none.
	 * 
	 */
	public static String findReceiverClassName(Context aContext) {
		PackageInfo packageInfo;
		try {
			// Reads the services declared by this app's own package. NameNotFoundException is
			// rethrown as IllegalArgumentException.
			packageInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), PackageManager.GET_SERVICES);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalArgumentException("Unable to find service declaration in Manifest", e); // Can't happen
		}
		// services is null when the manifest declares none, and then null is returned.
		ServiceInfo serviceInfos[] = packageInfo.services;
		if (serviceInfos != null) {
			for (ServiceInfo serviceInfo : serviceInfos) {
				String className = serviceInfo.name;
				// Names starting with '.' are relative to the package, e.g. ".MyReceiver" in
				// package "com.example" becomes "com.example.MyReceiver".
				if (className.startsWith(".")) {
					className = serviceInfo.packageName + className;
				}

				boolean isSubclass;
				try {
					// A declared service whose class cannot be loaded aborts the whole search,
					// even if a later service would match. Otherwise the first match in
					// declaration order wins.
					isSubclass = BasePushReceiver.class.isAssignableFrom(Class.forName(className));
				} catch (ClassNotFoundException e) {
					throw new IllegalArgumentException(String.format("Unable to instantiate class %s for service defined in Manifest",
							className), e);
				}
				if (isSubclass) {
					return className;
				}
			}
		}
		return null;
	}

	/**
	 * Build the {@link PushRegistrationManager}.
	 * 
	 * @param anApplicationContext
	 *            the application context
	 * @param aClientChannel
	 *            the clientChannel
	 * @param aPushNotificationPropertiesFile
	 *            the push notification properties file
	 * 
	 * @return the {@link PushRegistrationManager}
	 */
	public static PushRegistrationManager build(final Context anApplicationContext,
			final ClientChannel aClientChannel, final String aPushNotificationPropertiesFile) {

		Preconditions.checkNotNull(anApplicationContext, "anApplicationContext cannot be null");
		Preconditions.checkNotNull(aClientChannel, "aClientChannel cannot be null");
		Preconditions.checkArgument(StringUtils.isNotBlank(aPushNotificationPropertiesFile), "aPushNotificationPropertiesFiles cannot be blank");

		// Get the property concerning SenderId
		String senderId = PropertiesReader.getProperty(anApplicationContext.getResources(), aPushNotificationPropertiesFile,
				"gcm.senderId");

		// Check for null or blank value
		Preconditions.checkArgument(StringUtils.isNotBlank(senderId), "%s file must contain %s key with associated value", new Object[] {
				aPushNotificationPropertiesFile, "gcm.senderId" });

		// Put in cache the sender id for future use
		PreferenceStore.put(anApplicationContext, "com.fenrero.android.notifmanager.SENDER_ID", senderId);

		// Runs after the sender id is already stored. A missing receiver service throws here, but
		// the cached sender id stays in preferences.
		saveReceiverClassAsSharedPreference(anApplicationContext);

		return new DefaultPushRegistrationManager(anApplicationContext, aClientChannel, senderId);
	}
	
	/**
	 * Stores the receiver class name under its preference key. Throws NullPointerException when no
	 * declared service extends BasePushReceiver.
	 */
	public static void saveReceiverClassAsSharedPreference(final Context anApplicationContext) {
		String receiverClassName = findReceiverClassName(anApplicationContext);
		Preconditions.checkNotNull(receiverClassName, "Application Manifest file must declare a Service extending BasePushReceiver to receive push notifications");
		PreferenceStore.put(anApplicationContext, "com.fenrero.android.notifmanager.RECEIVER_CLASS", receiverClassName);
	}
}
