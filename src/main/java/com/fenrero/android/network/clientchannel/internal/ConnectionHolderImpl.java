/*
 * Gives senders one locked point for writing to the current connection. bind enables forwarding,
 * and unbind stops it. After unbind, send drops its message silently, and the bound connection's
 * write2 queues the message rather than sending it at once.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;
import com.fenrero.android.protocol.message.ContentMsg;

public final class ConnectionHolderImpl implements ConnectionHolder {

    private Connection connection;

    private boolean connected;

    public ConnectionHolderImpl() {
        connected = false;
    }

    @Override
    public final synchronized void bind(final Connection aConnection) {

        Preconditions.checkNotNull(aConnection, "aConnection cannot be null");

        this.connection = aConnection;
        this.connected = true;
    }

    @Override
    public final synchronized void send(final ContentMsg aMessage) {

        // While unbound, messages are dropped with no error.
        if (connected) {
            // Send data
            connection.write2(aMessage);
        }
    }

    @Override
    public final synchronized void unbind() {

        //
        // Reset our flag
        //
        connected = false;
    }
}
