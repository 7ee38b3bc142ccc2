/*
 * Ties a non-blank selector to the channel that created it. unsubscribe hands this object back to
 * that channel, and the message listener is attached after construction.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.MessageListener;

import org.apache.commons.lang3.StringUtils;

public final class SubscriptionImpl implements Subscription {

    private final String selector;

    private final InternalClientChannel channel;

    /**
     * Null until setListener is called, so getListener may return null.
     */
    private MessageListener listener;

    public SubscriptionImpl(
            final String aMessageSelector,
            final InternalClientChannel aClientChannel) {

        //
        // Check parameters
        //
        Preconditions.checkArgument(StringUtils.isNotBlank(aMessageSelector), "aMessageSelector cannot be blank");
        Preconditions.checkNotNull(aClientChannel, "aClientChannel cannot be null");

        //
        // Initialize attributes
        //
        this.channel = aClientChannel;
        this.selector = aMessageSelector;
    }

    @Override
    public final void unsubscribe() {
        // The channel does the removal, so this subscription needs no state change of its own.
        channel.unsubscribe(this);
    }

    @Override
    public final MessageListener getListener() {
        return listener;
    }

    @Override
    public final void setListener(final MessageListener aMessageListener) {

        // A listener once set cannot be cleared back to null.
        Preconditions.checkNotNull(aMessageListener, "aMessageListener cannot be null");
        this.listener = aMessageListener;
    }

    @Override
    public final String getSelector() {
        return selector;
    }
}
