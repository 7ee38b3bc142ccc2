package com.fenrero.android.broadcast;

import android.content.Intent;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.fenrero.android.network.clientchannel.ClientChannel;

import java.util.Collections;
import java.util.Map;

/**
 * 
 * A broadcast Intent given the current ClientChannelState of a given ClientChannel
 */
public class ClientChannelIntent extends Intent {

	/** Action string indicating that the client channel state changed */
	public static final String ACTION_CLIENT_CHANNEL_STATE_CHANGED = "com.fenrero.android.network.clientchannel.ActionStateChanged";
	
	/** Intent Info key when the message is for a rejection */
	public static final String INFO_REJECT_CODE = "RejectCode";
	/** Intent Info key when the message is for a rejection */
	public static final String INFO_REJECT_MESSAGE = "RejectMessage";
	
	/**
	 * The {@link ClientChannel} which state changed
	 */
	public final ClientChannel channel;
	/**
	 * The {@link ClientChannelState} the {@link ClientChannel} changed to
	 */
	public final ClientChannelState state;
	/**
	 * Infos associated to the Intent
	 */
	public final Map infos;
	
	/**
	 * Construct a new ClientChannelIntent
	 * 
	 * @param aClientChannel	the {@link ClientChannel} which state changed
	 * @param aState	the {@link ClientChannelState} the {@link ClientChannel} changed to
	 */
	public ClientChannelIntent(ClientChannel aClientChannel, ClientChannelState aState){
		// The empty map goes through the same checks and copy as supplied infos.
		this(aClientChannel, aState, Collections.emptyMap());
	}
	
	/**
	 * Construct a new ClientChannelIntent
	 * 
	 * @param aClientChannel	the {@link ClientChannel} which state changed
	 * @param aState	the {@link ClientChannelState} the {@link ClientChannel} changed to
	 * @param aInfos	Infos associated to the Intent
	 */
	public ClientChannelIntent(ClientChannel aClientChannel, ClientChannelState aState, Map aInfos){
		// Java requires the super call first, so the action is set before the arguments are
		// checked.
		super(ClientChannelIntent.ACTION_CLIENT_CHANNEL_STATE_CHANGED);
		Preconditions.checkNotNull(aClientChannel, "aClientChannel cannot be null");
		Preconditions.checkNotNull(aState, "aClientChannelState cannot be null");
		Preconditions.checkNotNull(aInfos, "aInfos cannot be null");
		// These are plain fields, not extras, so they are lost if the intent is parcelled.
		this.channel = aClientChannel;
		this.state = aState;
		// ImmutableMap.copyOf throws NullPointerException on null keys or values and keeps the
		// intent unaffected by later changes to aInfos; the INFO_ keys above are meant for this
		// map.
		this.infos = ImmutableMap.copyOf(aInfos);
	}	
	
	/**
	 * Return the {@link ClientChannel} this intent is associated
	 * @return	the {@link ClientChannel} which state changed
	 */
	public ClientChannel getClientChannel() {
		return this.channel;
	}
	
	/**
	 * Return the {@link ClientChannelState} the {@link ClientChannel} changed to
	 * @return	a {@link ClientChannelState}
	 */
	public ClientChannelState getClientChannelState() {
		return this.state;
	}
	
	/**
	 * Return the map of infos associated to the intent
	 * @return	the map of infos associated to the intent
	 */
	public Map getInfos() {
		return this.infos;
	}

	/**
	 * Channel state
	 * CONNECTED : The channel is initialized and open, but session isn't yet open
	 * SESSION_OPENED : The channel is initialized and open, and session is open
	 * DISCONNECTED : The channel has been disconnected
	 * REJECTED : The channel has been rejected by remote
	 * CLOSED : The channel is closed, and can't be used anymore
	 */
	public static enum ClientChannelState {
		/**
		 * The constants are declared in a different order from the list above; anything relying on
		 * ordinal() must follow this order.
		 */
		CONNECTED,
		DISCONNECTED,
		REJECTED,
		SESSION_OPENED,
		CLOSED		
	}
	
}
