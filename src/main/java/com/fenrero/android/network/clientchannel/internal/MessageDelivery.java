/*
 * Runnable posted to the channel's Handler that hands one message to one subscription's listener
 * on the handler's thread.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.network.clientchannel.Message;

public final class MessageDelivery implements Runnable {
	public ClientChannelImpl channel;
	public Subscription processor;
	public Message message;

	public MessageDelivery(ClientChannelImpl channel, Subscription processor, Message message) {
		this.channel = channel;
		this.processor = processor;
		this.message = message;
	}

	@Override
	public final void run() {
		processor.getListener().messageReceived(message);
	}
}
