/*
 * Wraps one private SharedPreferences file, named by PREFERENCES_NAME, with static string put, get
 * and contains. Each call looks the file up again through the given Context, so this class holds
 * no state.
 */
package com.fenrero.android.notifmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the push manager, kept in the application's private preferences.
 */
public final class PreferenceStore {

	public static final String PREFERENCES_NAME = "com.fenrero.android.notifmanager";

	private PreferenceStore() {
	}

	private static SharedPreferences preferences(final Context aContext) {
		return aContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void put(final Context aContext, final String aKey, final String aValue) {
		// apply() updates memory at once and writes to disk in the background, so a get right
		// after already sees the value.
		preferences(aContext).edit().putString(aKey, aValue).apply();
	}

	public static String get(final Context aContext, final String aKey) {
		return preferences(aContext).getString(aKey, null);
	}

	public static boolean contains(final Context aContext, final String aKey) {
		return preferences(aContext).contains(aKey);
	}
}
