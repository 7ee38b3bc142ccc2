/*
 * Callbacks a connection uses to report lifecycle changes, received protocol messages, read or
 * write idleness, and errors, each naming the connection concerned.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.protocol.message.Msg;

public interface ConnectionListener {
	public static enum IdleType {
		READ_IDLE,
		WRITE_IDLE
	}

	void connected(Connection connection);

	void disconnected(Connection conn);

	void closed(Connection conn);

	void messageReceived(Connection conn, Msg message);

	void idle(Connection conn, IdleType idleType);

	void exceptionCaught(Connection conn, Throwable cause);
}
