/*
 * Implements the client channel on top of AbstractClientChannel. Outgoing messages go through a
 * DefaultMessageSender built on each call over the base class's encoder and queues, and requests
 * go through a RequestManager. Incoming messages are matched against registered subscriptions by
 * exact type and delivered on the Handler's thread. Session callbacks become local broadcasts, and
 * a rejection reason in "title|text|url" form becomes an update broadcast. The processors set is
 * shared by the registration methods and processMessage, so it is synchronized and iterated over
 * copies.
 */
package com.fenrero.android.network.clientchannel.internal;

import android.content.Context;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.fenrero.android.broadcast.ClientChannelIntent;
import com.fenrero.android.broadcast.ClientUpdateIntent;
import com.fenrero.android.network.clientchannel.ClientChannel.DeliveryMode;
import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.network.clientchannel.MessageImpl;
import com.fenrero.android.network.clientchannel.MessageListener;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.internal.RequestDispatcher;
import com.fenrero.android.network.request.internal.RequestManager;
import com.fenrero.android.protocol.serialization.ObjectDecoder;
import com.fenrero.android.protocol.serialization.ObjectEncoder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public final class ClientChannelImpl extends AbstractClientChannel implements InternalClientChannel {
	/**
	 * Receives every name-to-class pair passed to addSerializables.
	 */
	public final ClassNameRegistry resolvers;
	/**
	 * Live subscriptions, added by subscribe and removed by unsubscribe; single calls are
	 * synchronized, but iteration over a synchronized set is not guarded, hence the snapshot
	 * copies below.
	 */
	public final Set<Subscription> processors;
	public final RequestDispatcher requestManager;
	// Used to process message received on the reception thread in the client thread for UI sync
	public final Handler handler;

	public ClientChannelImpl(Context aContext, String anUrl, Map options, ObjectEncoder anEncoder, ObjectDecoder aDecoder, ClassNameRegistry aInternalResolvers) {
		super(aContext, anUrl, options, anEncoder, aDecoder);
		Preconditions.checkNotNull(aInternalResolvers, "aInternalResolvers cannot be null");
		resolvers = aInternalResolvers;
		processors = Collections.synchronizedSet(Sets.<Subscription>newHashSet());
		// The no-argument Handler binds to the Looper of the constructing thread, so the channel
		// must be built on a thread that has one, and every posted delivery runs there.
		handler = new Handler();
		Preconditions.checkNotNull(this, "aClientChannel cannot be null");
		requestManager = new RequestManager(this, DeliveryMode.GUARANTEED_DELIVERY);
	}

	@Override
	public final void addSerializables(BiMap aSerializables) {
		Preconditions.checkNotNull(aSerializables, "aSerializables cannot be null");
		// The BiMap is raw, so each entry is cast; a non-String key or a non-Class value fails
		// with ClassCastException partway through, leaving earlier entries registered.
		for (Object e : aSerializables.entrySet()) {
			Map.Entry entry = (Map.Entry) e;
			resolvers.register((String) entry.getKey(), (Class) entry.getValue());
		}
	}

	@Override
	public final void cancelRequest(int requestId) {
		requestManager.cancel(requestId);
	}

	@Override
	public final void processMessage(String id, Object content, long ttl, boolean isGuaranteed) {
		Message message = new MessageImpl(id, content, ttl, isGuaranteed);
		Preconditions.checkNotNull(message, "aMessage cannot be null");

		// A snapshot keeps concurrent subscribe or unsubscribe calls from breaking the loop; each
		// subscription whose selector equals the message type exactly gets its own posted
		// delivery, so two listeners on one type each receive the message.
		for (Subscription processor : ImmutableSet.copyOf(processors)) {
			if (processor.getSelector().equals(message.getType())) {
				handler.post(new MessageDelivery(this, processor, message));
			}
		}
	}

	@Override
	public final MessageSender createSender(DeliveryMode mode) {
		// A fresh sender is created on each send, sharing the encoder and both queues held by the
		// base class.
		return new DefaultMessageSender(mode, encoder, immediateQueue, guaranteedQueue);
	}

	@Override
	public final void sendMessage(String aType, Object someContent, DeliveryMode aDeliveryMode, long aTimeToLive) {
		// isGuaranteed is true only for GUARANTEED_DELIVERY; the same mode and TTL are passed
		// again to send.
		Message message = new MessageImpl(aType, someContent, aTimeToLive, aDeliveryMode == DeliveryMode.GUARANTEED_DELIVERY);
		createSender(aDeliveryMode).send(message, aDeliveryMode, aTimeToLive);
	}

	@Override
	public final void sendMessage(Message aMessage, DeliveryMode aDeliveryMode, long aTimeToLive) {
		createSender(aDeliveryMode).send(aMessage, aDeliveryMode, aTimeToLive);
	}

	@Override
	public final int sendRequest(Request aRequest, Request.Callback aCallback, long timeout, DeliveryMode deliveryMode, long timeToLive) {
		return requestManager.send(aRequest, aCallback, timeout, deliveryMode, timeToLive);
	}

	@Override
	public final void registerMessageProcessor(String matchingString, MessageListener aMessageListener) {
		// The subscription is already in processors before its listener is attached.
		Subscription processor = subscribe(matchingString);
		processor.setListener(aMessageListener);
	}

	/**
	 * De-register a <code>MessageListener</code> on all topics.
	 * 
	 * @param processor
	 *            The MessageListener to de-register.
	 */
	@Override
	public final void unregisterForAllMessageTypesMessageProcessor(MessageListener processor) {
		// Works on a copy so the set can change while the loop runs; listeners match by reference
		// identity, not equals.
		for (Subscription subscription : ImmutableList.copyOf(processors)) {
			if (subscription.getListener() == processor) {
				subscription.unsubscribe();
			}
		}
	}

	@Override
	public final void unregisterMessageProcessor(String type, MessageListener processor) {
		for (Subscription subscription : ImmutableList.copyOf(processors)) {
			// Both the exact selector and the same listener instance must match; other listeners
			// on the same type stay registered.
			if (subscription.getSelector().equals(type) && subscription.getListener() == processor) {
				subscription.unsubscribe();
			}
		}
	}

	@Override
	public final void sendMessage(Message aMessage) {
		// The short overloads default to guaranteed delivery with a TTL of 0.
		sendMessage(aMessage, DeliveryMode.GUARANTEED_DELIVERY, 0);
	}

	@Override
	public final void sendMessage(String aType, Object someContent) {
		sendMessage(aType, someContent, DeliveryMode.GUARANTEED_DELIVERY, 0);
	}

	@Override
	public final int sendRequest(Request aRequest, Request.Callback aCallback, long timeout) {
		return sendRequest(aRequest, aCallback, timeout, DeliveryMode.GUARANTEED_DELIVERY, 0);
	}

	@Override
	public final Subscription subscribe(String selector) {
		SubscriptionImpl subscription = new SubscriptionImpl(selector, this);
		processors.add(subscription);
		return subscription;
	}

	@Override
	public final void unsubscribe(Subscription subscription) {
		processors.remove(subscription);
	}

	@Override
	public final void sessionConnected() {
		// Session state changes are announced as in-process local broadcasts that carry this
		// channel and the new state.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new ClientChannelIntent(this, ClientChannelIntent.ClientChannelState.CONNECTED));
	}

	@Override
	public final void sessionDisconnected() {
		LocalBroadcastManager.getInstance(context).sendBroadcast(new ClientChannelIntent(this, ClientChannelIntent.ClientChannelState.DISCONNECTED));
	}

	@Override
	public final void sessionOpened(String aSessionId, String aCause) {
		// A non-empty cause on open is parsed as an optional update notice and broadcast as
		// non-mandatory before the SESSION_OPENED broadcast; a malformed cause throws and prevents
		// that broadcast.
		if (!StringUtils.isEmpty(aCause)) {
			handleRejection(aCause, false);
		}
		LocalBroadcastManager.getInstance(context).sendBroadcast(new ClientChannelIntent(this, ClientChannelIntent.ClientChannelState.SESSION_OPENED));
	}

	@Override
	public final void sessionRejected(int aCode, String aReason) {
		// Code 10 is handled as a mandatory update notice.
		if (aCode == 10) {
			handleRejection(aReason, true);
			/**
			 * If the update is mandatory, we set the autoreconnect to false.
			 * Otherwise, we would re-attempt to reconnect.
			 */
			setAutoReconnect(false);
		} else {
			// Any other code is broadcast as REJECTED, with the code and reason stored under the
			// RejectCode and RejectMessage extras.
			Map extras = Maps.newHashMap();
			extras.put("RejectCode", aCode);
			extras.put("RejectMessage", aReason);
			LocalBroadcastManager.getInstance(context).sendBroadcast(new ClientChannelIntent(this, ClientChannelIntent.ClientChannelState.REJECTED, extras));
		}
	}

	private void handleRejection(String aReason, boolean isMandatory) {
		Preconditions.checkNotNull(aReason);
		// StringUtils.split merges adjacent separators, so "T||U" gives two parts and fails the
		// check; "T|X|U" gives title T, text X, url U, while four parts or a null reason throw.
		final String[] split = StringUtils.split(aReason, '|');
		Preconditions.checkState(split.length == 3, "Server rejection reason does not contains the requested (3) number of elements:%s", split.length);
		String title = split[0];
		String text = split[1];
		String url = split[2];

		Preconditions.checkArgument(!StringUtils.isEmpty(title), "The title of the notification cannot be empty.");
		Preconditions.checkArgument(!StringUtils.isEmpty(text), "The message of the notification cannot be empty.");
		Preconditions.checkArgument(!StringUtils.isEmpty(url), "The url of the notifiaction cannot be empty.");
		LocalBroadcastManager.getInstance(context).sendBroadcast(new ClientUpdateIntent(title, text, url, isMandatory));
	}
}
