package com.fenrero.android.network.clientchannel.internal;

/**
 * Empty listener implementation which does nothing.
 */
public final class NoOpConnectorListener implements Connector.ConnectorListener {

    /**
     * Holds no state, so the single NO_OP instance can be shared.
     */
    @Override
    public void onComplete() {
        // Do nothing
    }
}
