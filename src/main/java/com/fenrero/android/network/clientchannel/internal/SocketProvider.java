/*
 * Source of connected sockets, plus whether their stream is compressed.
 */
package com.fenrero.android.network.clientchannel.internal;

import java.io.IOException;
import java.net.Socket;

public interface SocketProvider {
	Socket openSocket() throws IOException;
	boolean isCompressed();
}
