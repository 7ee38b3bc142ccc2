package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.protocol.message.ContentMsg;

/**
 * Queue of guaranteed messages: each one is numbered, kept until the server acknowledges it, and
 * sent again on the next attached connection. It also holds the ack sequence of the messages
 * received from the server.
 */
public interface GuaranteedDeliveryQueue extends ConnectionHolder {

    void enqueue(ContentMsg aMessage);

    void attach(Connection aConnection);

    void detach();

    /**
     * @return the id of the next server message expected
     */
    long getAckSequence();

    void setAckSequence(long aValue);

    /**
     * Drops the queued messages below the given id.
     */
    void acknowledge(long aValue);

    void onRemoteAck(long aValue);

    void reset(long aSequence, long anAckSequence);

    /**
     * Records that the server message with the given id has been received.
     */
    default void markReceived(long anId) {
        setAckSequence(anId);
    }

    @Override
    default void bind(final Connection aConnection) {
        attach(aConnection);
    }

    @Override
    default void unbind() {
        detach();
    }

    @Override
    default void send(final ContentMsg aMessage) {
        enqueue(aMessage);
    }
}
