/*
 * Operations the client channel drives on a connection: start2 and shutdown for lifecycle, write2
 * to send, scheduleIdleCheck for idle callbacks.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.protocol.message.Msg;

public interface Connection {
    void close();
    
    void scheduleIdleCheck(ConnectionListener.IdleType aType, long aDeadLine);

    void setAutoReconnect(boolean aAutoReconnect);

    void start2();

    void shutdown();

    void write2(Msg aMsg);
}
