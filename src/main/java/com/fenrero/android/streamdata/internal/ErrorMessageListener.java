/*
 * Forwards error messages to its controller, calling onException only when the
 * ExceptionContainer's code equals ContinuousQueryControllerImpl.DEFAULT_IDENTIFIER.
 */
package com.fenrero.android.streamdata.internal;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.network.clientchannel.MessageListener;

/**
 * Handle messages for error
 */
public final class ErrorMessageListener implements MessageListener {
    /** the controller */
    public ContinuousQueryControllerImpl controller;
    
    /** constructor
     * 
     * @param aController the controller
     */
    public ErrorMessageListener(final ContinuousQueryControllerImpl aController) {
        controller = aController;
    }

    /** {@inheritDoc} */
    @Override
    public void messageReceived(final Message aMessage) {
        // Both checks throw NullPointerException before any cast is attempted.
        Preconditions.checkNotNull(aMessage, "aMessage cannot be null");
        Preconditions.checkNotNull(aMessage.getContent(), "aMessage.getContent cannot be null");

        // Containers with any other code are dropped without notice, and content that is not an
        // ExceptionContainer throws ClassCastException here.
        if (((ExceptionContainer) aMessage.getContent()).getCode() == ContinuousQueryControllerImpl.DEFAULT_IDENTIFIER) {
            controller.onException((ExceptionContainer) aMessage.getContent());
        }
    }

}
