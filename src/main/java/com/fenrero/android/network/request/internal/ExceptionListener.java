package com.fenrero.android.network.request.internal;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.network.clientchannel.MessageListener;

/**
 * Class listening message incoming from server on the matching subscritption of the clientChannel.
 * 
 */
public final class ExceptionListener implements MessageListener {

    public RequestManager manager;
    private static final String EXCEPTION = "exception";

    /**
     * Constructor.
     * 
     * @param aManager
     *            the RequestManager handling the received errors.
     */
    public ExceptionListener(RequestManager aManager) {
        manager = aManager;
    }

    @Override
    public final void messageReceived(final Message aMessage) {
        // A null message throws NullPointerException, and any type other than "exception" throws
        // IllegalArgumentException, before the manager sees it.
        checkNotNull(aMessage);
        checkArgument(aMessage.getType().equals(EXCEPTION), String.format("Unsupported message type. "
            + "RequesetManager cannot process message of type %s)", aMessage.getType()));

        // Errors whose code is not RESERVED_CODE are dropped inside handleError.
        manager.handleError(aMessage);
    }
}
