package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.Message;

/**
 * Interface for message sending
 */
public interface MessageSender {

    /**
     * Send a message to the Fenrero server with the default delivery mode
     * @param aMessage The message to send. Must not be null
     */
    void send(Message aMessage);

    /**
     * Send a message to the Fenrero server
     * <p>
     * The delivery mode and ttl defined in the {@link Message} are ignored
     * </p>
     * @param aMessage  message to send. Must not be null
     * @param aMode  delivery mode
     * @param aTtl strive to provide this ttl to the delivered message
     * @throws NullPointerException if message is null
     */
    void send(Message aMessage, ClientChannel.DeliveryMode aMode, long aTtl);
}
