package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.network.clientchannel.ClientChannel;

/**
 * Use this interface to manage the various types
 * of components that can be mounted on a client channel.
 *
 */
public interface InternalClientChannel extends ClientChannel {

    /**
     * Create a sender for this channel.
     *
     * @param aType Delivery type {@link ClientChannel.DeliveryMode}
     * @return A {@link MessageSender} instance, ready for use
     */
    MessageSender createSender(DeliveryMode aType);

    /**
     * Create a reader for this channel. This one can then be used to
     * receive messages
     *
     * @param aSelector Filter defining the messages to receive
     * @return A {@link Subscription} instance attached to this channel
     */
    Subscription subscribe(String aSelector);

    /**
     * Remove a subscription attached to this channel. The {@link Subscription}
     * instance is obtained from the {@link #subscribe(String)} method.
     *
     * @param aSubscription Subscription to remove
     */
    void unsubscribe(Subscription aSubscription);


}
