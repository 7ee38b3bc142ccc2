package com.fenrero.android.streamdata.internal;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.network.clientchannel.MessageListener;

/**
 * This class listens to the query stopped topic and forwards the received query identifier to the controller.
 */
public final class StopMessageListener implements MessageListener {

    /** Continuous Query Controller Impl. */
    public ContinuousQueryControllerImpl controller;

    public StopMessageListener(ContinuousQueryControllerImpl aControllerImpl) {
        controller = aControllerImpl;
    }

    @Override
    public void messageReceived(Message aMessage) {
        Preconditions.checkNotNull(aMessage, "aMessage cannot be null");
        Preconditions.checkNotNull(aMessage.getContent(), "aMessage.getContent cannot be null");
        // The content must be an Integer, or the cast throws ClassCastException. The controller
        // ignores identifiers other than its own.
        controller.onStopRequested((Integer) aMessage.getContent());
    }

}
