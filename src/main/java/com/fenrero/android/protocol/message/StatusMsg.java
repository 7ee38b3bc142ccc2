package com.fenrero.android.protocol.message;

import com.google.common.base.Preconditions;

import java.util.Map;

/**
 * <p>
 * The {@link Msg.MsgType#STATUS} message, carrying a two-byte pair, the remote identifier, a done counter and user
 * informations.
 * </p>
 */
public final class StatusMsg implements Msg
    {
    public final byte[] pair;
    public final long done;
    public final String uuid;
    public final Map userInfos;

    public StatusMsg(byte[] pair, String uuid, long done, Map userInfos)
	{
	super();
	Preconditions.checkNotNull(pair);
	Preconditions.checkNotNull(uuid);
	// userInfos must not be null, but an empty map is accepted.
	Preconditions.checkNotNull(userInfos);
	// pair must hold exactly 2 bytes. The array is stored without copying, so later writes by the
	// caller show up in this message.
	Preconditions.checkArgument(pair.length == 2);

	this.pair = pair;
	this.uuid = uuid;
	this.done = done;
	this.userInfos = userInfos;
	}

    @Override
    public MsgType getType()
	{
	return MsgType.STATUS;
	}

    /**
     * Two-byte value, checked on construction.
     */
    public byte[] getPair()
	{
	return pair;
	}

    public String getUuid()
	{
	return uuid;
	}

    public long getDone()
	{
	return done;
	}

    public Map getUserInfos()
	{
	return userInfos;
	}

    @Override
    public String toString()
	{
	// pair is not included in the output.
	return "MttStatusMsg [done=" + done + ", uuid=" + uuid + ", userInfos=" + userInfos + "]";
	}
    }
