/*
 * Handles incoming push messages by reading the "badge" extra and setting the launcher icon's
 * badge count to that number.
 */
package com.dranora.smartbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrero.android.notifmanager.registration.BasePushReceiver;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Classe PushReciever pour la gestiond des notifications push
 */
public class PushReceiver extends BasePushReceiver {

	@Override
	public void onMessage(final Context context, Intent intent) {

		String closePopup = null;
		String openPopup = null;

		Bundle payload = intent.getExtras();
		closePopup = payload.getString("message");
		openPopup = payload.getString("badge");

		// Integer.parseInt throws NumberFormatException for a missing or non-numeric badge, so the
		// method then returns and the badge stays as it was.
		int nombreNotif;
		try {
			nombreNotif = Integer.parseInt(openPopup);
		} catch (NumberFormatException e) {
			return;
		}
		
		ShortcutBadger.applyCount(getApplicationContext(), nombreNotif);
	
	}

	@Override
	public String retrieveSenderId() {
		
		return null;
	}
}
