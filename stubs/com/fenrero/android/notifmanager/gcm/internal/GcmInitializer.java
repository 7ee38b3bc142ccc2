// Stand-in for the GCM push client helper (Google Cloud Messaging client library, not served):
// registration ids are made locally and nothing leaves the machine.
package com.fenrero.android.notifmanager.gcm.internal;

import android.content.Context;

/**
 * Manifest check of the push client. The stand-in needs no permission or receiver entry, so there
 * is nothing to check.
 */
public final class GcmInitializer {

	private GcmInitializer() {
	}

	public static void checkManifest(Context aContext) {
		// Nothing to check for the stand-in.
	}
}
