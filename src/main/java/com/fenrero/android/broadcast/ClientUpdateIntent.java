package com.fenrero.android.broadcast;

import android.content.Intent;

/**
 * A broadcast Intent telling that the server asks for an update of the application, optional or
 * mandatory, with the text to show and the url to open.
 */
public class ClientUpdateIntent extends Intent {

	/** Action string of the update request */
	public static final String ACTION_CLIENT_UPDATE = "com.fenrero.android.network.clientchannel.ActionClientUpdate";

	public final String title;
	public final String message;
	public final String url;
	public final boolean mandatory;

	public ClientUpdateIntent(String aTitle, String aMessage, String aUrl, boolean isMandatory) {
		super(ACTION_CLIENT_UPDATE);
		this.title = aTitle;
		this.message = aMessage;
		this.url = aUrl;
		this.mandatory = isMandatory;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public boolean isMandatory() {
		return mandatory;
	}
}
