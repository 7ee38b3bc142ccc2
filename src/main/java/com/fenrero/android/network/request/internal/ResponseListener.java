package com.fenrero.android.network.request.internal;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.network.clientchannel.MessageListener;

/**
 * Class listening message incoming from server on the matching subscritption of the clientChannel.
 * 
 */
public final class ResponseListener implements MessageListener {

    public RequestManager manager;
    private static final String RESPONSE = "response";

    /**
     * Constructor.
     * 
     * @param aManager
     *            the RequestManager handling the received responses.
     */
    public ResponseListener(RequestManager aManager) {
        manager = aManager;
    }

    @Override
    public final void messageReceived(final Message aMessage) {
        // A null message throws NullPointerException, and any type other than "response" throws
        // IllegalArgumentException. The content must then be a PackagedResponse, or handleResponse
        // throws ClassCastException.
        checkNotNull(aMessage);
        checkArgument(aMessage.getType().equals(RESPONSE), String.format("Unsupported message type. "
            + "RequesetManager cannot process message of type %s)", aMessage.getType()));

        manager.handleResponse(aMessage);
    }
}
