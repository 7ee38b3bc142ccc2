/*
 * Pairs a selector with a listener and lets the subscription remove itself from its channel.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.network.clientchannel.MessageListener;

public interface Subscription {

    void unsubscribe();

    MessageListener getListener();

    String getSelector();

    void setListener(MessageListener aMessageListener);
}
