/*
 * Builds an Android broadcast Intent whose action is the given filter string, after Guava
 * Preconditions check that the channel, the state and the filter are all non-null. A null argument
 * throws NullPointerException carrying the matching message.
 */
package com.dranora.smartbank.application;

import android.content.Intent;

import com.google.common.base.Preconditions;
import com.fenrero.android.broadcast.ClientChannelIntent;
import com.fenrero.android.network.clientchannel.ClientChannel;

public class ClientChannelStateChangeIntent extends Intent {
	public ClientChannelStateChangeIntent(ClientChannel aClientChannel, ClientChannelIntent.ClientChannelState aClientChannelState, String aClientChannelIntentFilter) {
		super(aClientChannelIntentFilter);
		
		Preconditions.checkNotNull(
				aClientChannel, 
				"aClientChannel cannot be null");
		Preconditions.checkNotNull(
				aClientChannelState, 
				"aClientChannelState cannot be null");
		Preconditions.checkNotNull(
				aClientChannelIntentFilter, 
				"aClientChannelIntentFilter cannot be null");
	}
}
