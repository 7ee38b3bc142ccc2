/*
 * Holds the READY message's ack counter, limit, notify string, token and reset values as public
 * mutable fields. They are filled one by one after the no-argument constructor, or all at once by
 * the seven-argument one. toString uses the reset flag to choose which counters to show, and never
 * prints the token.
 */
package com.fenrero.android.protocol.message;

/**
 * <p>
 * The {@link Msg.MsgType#READY} message, carrying acknowledgement, reset and limit information.
 * </p>
 */
public final class ReadyMsg implements Msg
    {
    public long ack;
    public int limit;
    public String notify;

    public boolean reset;
    public long resetAck;

    public long resetDone;

    public String token;

    public ReadyMsg()
	{
	// Empty
	}

    /**
     * The argument order differs from the field order, with notify and token last, so (5, 10,
     * false, 0, 0, "n", "t") sets ack=5 and limit=10.
     */
    public ReadyMsg(long ack, int limit, boolean reset, long resetAck, long resetDone, String notify, String token)
	{
	super();
	this.ack = ack;
	this.limit = limit;
	this.notify = notify;
	this.reset = reset;
	this.resetAck = resetAck;
	this.resetDone = resetDone;
	this.token = token;
	}

    @Override
    public MsgType getType()
	{
	return MsgType.READY;
	}

    public String getToken()
	{
	return token;
	}

    public long getAck()
	{
	return ack;
	}

    public int getLimit()
	{
	return limit;
	}

    public String getNotify()
	{
	return notify;
	}

    public boolean isReset()
	{
	return reset;
	}

    public long getResetAck()
	{
	return resetAck;
	}

    public long getResetDone()
	{
	return resetDone;
	}

    @Override
    public String toString()
	{
	String res = MsgType.READY.toString();
	// With reset true, resetAck and resetDone replace ack in the output.
	if (reset)
	    {
	    res = res + " resetAck=" + resetAck + ",  resetDone=" + resetDone + ", limit=" + limit + ", notify=" + notify;
	    }
	else
	    {
	    res = res + " ack=" + ack + ", limit=" + limit + ", notify=" + notify;
	    }
	return res;
	}
    }
