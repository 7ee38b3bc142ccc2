package com.fenrero.android.protocol.message;

import com.google.common.base.Preconditions;

/**
 * <p>
 * The {@link Msg.MsgType#REJECT} message rejects a connection or an access. It carries an error code and an
 * information string describing the reason.
 * </p>
 */
public final class RejectMsg implements Msg
    {
    /** Reject error codes */
    public static enum RejectErrorCode
	{
	/**
	 * The error code sent is the constant's ordinal, so this order is part of the code value:
	 * inserting or reordering shifts every later code. UNKNOWN must stay first because the
	 * no-argument constructor uses 0.
	 */
	UNKNOWN, AUTHENTICATION_FAILED, TRY_LATER, QUEUE_ERROR, INTERNAL_ERROR, UNAUTHORIZED_ACCESS, AUTHENTICATION_TIMEDOUT, BAD_PROTOCOL_VERSION, CONNECTION_TIMEDOUT, SERVER_DISCONNETED, CLIENT_TOO_OLD
	}

    /**
     * Each shared instance uses the ordinal of its matching RejectErrorCode. UNKNOWN and
     * CLIENT_TOO_OLD have no prebuilt instance here.
     */
    public static RejectMsg AUTH_FAILED = new RejectMsg("Wrong installation code",
	    RejectErrorCode.AUTHENTICATION_FAILED.ordinal());
    public static RejectMsg TRY_LATER = new RejectMsg("Please try again in a moment", RejectErrorCode.TRY_LATER.ordinal());
    public static RejectMsg QUEUE_ERROR = new RejectMsg("Queue synchronisation/persistence error", RejectErrorCode.QUEUE_ERROR.ordinal());
    public static RejectMsg INTERNAL_ERROR = new RejectMsg("Internal error", RejectErrorCode.INTERNAL_ERROR.ordinal());
    public static RejectMsg UNAUTHORIZED = new RejectMsg("Unauthorized. You must authenticate first",
	    RejectErrorCode.UNAUTHORIZED_ACCESS.ordinal());
    public static RejectMsg AUTH_TIMEDOUT = new RejectMsg("Authentication timed-out.",
	    RejectErrorCode.AUTHENTICATION_TIMEDOUT.ordinal());
    public static RejectMsg BAD_PROTOCOL_VERSION = new RejectMsg("Unsupported protocol version.",
	    RejectErrorCode.BAD_PROTOCOL_VERSION.ordinal());
    public static RejectMsg CONNECTION_TIMEDOUT = new RejectMsg("Connection timed-out.",
	    RejectErrorCode.CONNECTION_TIMEDOUT.ordinal());
    public static RejectMsg SERVER_DISCONNECTED = new RejectMsg("Connection closed by server.",
	    RejectErrorCode.SERVER_DISCONNETED.ordinal());

    public int errorCode;
    public String info;

    /**
     * Creates a <code>RejectMsg</code> with the given information and error code.
     * 
     * @param info
     *            information string to describe the reject reason
     * @param errorCode
     *            error code explaining the reject reason, the ordinal of a {@link RejectErrorCode}
     */
    public RejectMsg(String info, int errorCode)
	{
	super();
	// info must not be null. errorCode is not checked, so a value outside the enum's ordinals is
	// accepted.
	Preconditions.checkNotNull(info);
	this.errorCode = errorCode;
	this.info = info;
	}

    public RejectMsg()
	{
	// 0 is the ordinal of UNKNOWN.
	this("Unknown error", 0);
	}

    @Override
    public MsgType getType()
	{
	return MsgType.REJECT;
	}

    public String getInfo()
	{
	return info;
	}

    public int getErrorCode()
	{
	return errorCode;
	}

    @Override
    public String toString()
	{
	return "MttRejectMsg [errorCode=" + errorCode + ", info=" + info + "]";
	}
    }
