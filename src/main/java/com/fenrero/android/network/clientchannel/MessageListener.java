package com.fenrero.android.network.clientchannel;

/**
 * Interface for message processor
 * <p>
 * Implementations handles reception of messages and other non-request messages
 * </p>
 */
public interface MessageListener {

    /**
     * Handle a message received from the network
     * @param aMessage the message to process
     */
    void messageReceived(Message aMessage);
}
