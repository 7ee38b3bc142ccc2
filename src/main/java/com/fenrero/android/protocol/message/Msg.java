package com.fenrero.android.protocol.message;

import java.io.Serializable;

/**
 * <p>
 * Common interface of the protocol messages. Each message is associated with a {@link MsgType}.
 * </p>
 */
public interface Msg extends Serializable
    {
    /** Protocol tag bytes. */
    byte[] PROTOCOL_TAG = new byte[]
	{ (byte) 1, (byte) 2 };

    /** Values of the various message types */
    public enum MsgType
	{
	/**
	 * These types have no explicit code, unlike MttPrimitiveType. Each message class returns its
	 * own constant from getType.
	 */
	MESSAGE,

	HEARTBEAT,

	ICMP,

	READY,

	REDIRECT,

	REJECT,

	STATUS
	}

    /**
     * Each message must be associated with a particular type.
     * 
     * @return message type
     */
    MsgType getType();
    }
