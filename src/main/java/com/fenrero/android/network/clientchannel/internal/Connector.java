/*
 * Handle to a stoppable running task that reports completion to the listeners added to it.
 */
package com.fenrero.android.network.clientchannel.internal;

public interface Connector {
    
    interface ConnectorListener {
        /**
         * Shared listener whose onComplete does nothing.
         */
        static final ConnectorListener NO_OP = new NoOpConnectorListener(); 
        
        void onComplete();       
    }

    void addListener(ConnectorListener aListener);

    boolean isRunning();

    void stop();
}
