package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.protocol.message.ContentMsg;

/**
 * Gives senders one bound connection to write content messages through.
 */
public interface ConnectionHolder {

    /**
     * Attach a Connection.
     *
     * @param aConnection The connection to bind in order to send data
     */
    void bind(final Connection aConnection);

    /**
     * Detach the inner connection
     */
    void unbind();

    /**
     * Send a ContentMessage in the bound connection.
     *
     * @param aMessage The message to send in the bound connection
     */
    void send(final ContentMsg aMessage);
}
