package com.fenrero.android.protocol.message;

/**
 * <p>
 * The {@link Msg.MsgType#HEARTBEAT} message, carrying a done counter.
 * </p>
 */
public final class HeartbeatMsg implements Msg
    {
    public final long done;

    public HeartbeatMsg(long done)
	{
	super();
	// done is stored as given. It has no range check, so negative values are kept.
	this.done = done;
	}

    @Override
    public MsgType getType()
	{
	return MsgType.HEARTBEAT;
	}

    public long getDone()
	{
	return done;
	}

    @Override
    public String toString()
	{
	return "MttHeartbeatMsg [done=" + done + "]";
	}
    }
