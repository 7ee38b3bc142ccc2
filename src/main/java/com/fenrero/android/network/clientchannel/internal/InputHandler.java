package com.fenrero.android.network.clientchannel.internal;

/**
 * Reader of one connection's input, running on its own thread.
 */
public interface InputHandler {

    /**
     * @param aTimeout milliseconds without reading after which {@link #isIdle()} is true; zero or less turns it off
     */
    void setIdleTimeout(long aTimeout);

    boolean isIdle();

    void start();

    void interrupt();
}
