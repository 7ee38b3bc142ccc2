/*
 * Immutable command objects that pair an ActionType with an optional payload; the two-argument
 * constructor rejects a null payload, so only the one-argument form yields a null payload.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;

public final class ChannelAction {
	/**
	 * Shared payload-free instances for four of the six types; NOOP and WRITE have no shared
	 * instance here and must be built through a constructor.
	 */
	public static final ChannelAction connectAction = new ChannelAction(ActionType.CONNECT);
	public static final ChannelAction checkIdleAction = new ChannelAction(ActionType.CHECK_IDLE_OR_DISCONNECTED);
	public static final ChannelAction disconnectAction = new ChannelAction(ActionType.DISCONNECT);
	public static final ChannelAction closeAction = new ChannelAction(ActionType.CLOSE);

	public final ActionType type;
	public final Object payload;

	public ChannelAction(ActionType aType) {
		type = aType;
		payload = null;
	}

	public ChannelAction(ActionType aType, Object aPayload) {
		Preconditions.checkNotNull(aPayload);
		type = aType;
		payload = aPayload;
	}

	public final ActionType getType() {
		return type;
	}

	public final Object getPayload() {
		return payload;
	}

	public static enum ActionType {
		NOOP,
		CONNECT,
		WRITE,
		DISCONNECT,
		CHECK_IDLE_OR_DISCONNECTED,
		CLOSE;
	}

}
