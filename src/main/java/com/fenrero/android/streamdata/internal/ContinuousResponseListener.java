/*
 * Relays each client-channel message to its controller by casting the message content to
 * ContinuousResponse and passing it to onResponse.
 */
package com.fenrero.android.streamdata.internal;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.network.clientchannel.MessageListener;

/**
 * handle ContinuousResponse message response
 * 
 */
public final class ContinuousResponseListener implements MessageListener {
    /** the controller */
    public ContinuousQueryControllerImpl controller;
    
    /** constructor
     * 
     * @param aController the controller
     */
    public ContinuousResponseListener(final ContinuousQueryControllerImpl aController) {
        controller = aController;
    }

    /** {@inheritDoc} */
    @Override
    public void messageReceived(final Message aMessage) {

        // Both null checks throw NullPointerException before the cast, so a message without
        // content never reaches the controller.
        Preconditions.checkNotNull(aMessage, "aMessage cannot be null");
        Preconditions.checkNotNull(aMessage.getContent(), "aMessage.getContent cannot be null");
        // Content of any other type makes this cast throw ClassCastException.
        controller.onResponse((ContinuousResponse) aMessage.getContent());
    }
}
