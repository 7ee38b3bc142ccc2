/*
 * Connectivity listener that, on completion, queues a disconnect on its handler through close.
 */
package com.fenrero.android.network.clientchannel.internal;

public final class ReconnectCallback implements Connector.ConnectorListener {

    private ConnectionHandler handler;

    public ReconnectCallback(final ConnectionHandler aHandler) {
        this.handler = aHandler;
    }

    @Override
    public final void onComplete() {
        handler.close();
    }
}
