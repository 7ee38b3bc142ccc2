package com.fenrero.android.protocol.message;

import com.google.common.base.Preconditions;
import com.fenrero.android.protocol.primitive.MttObject;

/**
 * <p>
 * The {@link Msg.MsgType#MESSAGE} message, transporting an {@link MttObject} content.
 * </p>
 */
public final class ContentMsg implements Msg
    {
    public long id;
    public long sync;
    public long timestamp; // in ms since Epoch
    public long receiptTime;
    public boolean guaranteedDelivery;
    public final MttObject content;

    /** Same as {@link #ContentMsg(MttObject)}; the byte argument is not used. */
    public ContentMsg(MttObject aContent, byte ignored)
	{
	this(aContent);
	}

    public ContentMsg(MttObject aContent)
	{
	super();
	// A message always has content, so getContent never returns null.
	Preconditions.checkNotNull(aContent, "aContent cannot be null");

	// timestamp defaults to the creation time in milliseconds and can be replaced with
	// setTimestamp. id, sync and guaranteedDelivery keep their defaults of 0 and false until set.
	this.timestamp = System.currentTimeMillis();
	this.content = aContent;
	// receiptTime stays 0 until setReceiptTime is called.
	this.receiptTime = 0;
	}

    @Override
    public MsgType getType()
	{
	return MsgType.MESSAGE;
	}

    public long getId()
	{
	return id;
	}

    public long getSync()
	{
	return sync;
	}

    /**
     * @return the epoch time in milliseconds when the message was created, unless set otherwise.
     * @see System#currentTimeMillis()
     */
    public long getTimestamp()
	{
	return timestamp;
	}

    public long getReceiptTime()
	{
	return receiptTime;
	}

    public boolean isGuaranteedDelivery()
	{
	return guaranteedDelivery;
	}

    public MttObject getContent()
	{
	return content;
	}

    public void setId(long id)
	{
	this.id = id;
	}

    public void setSync(long sync)
	{
	this.sync = sync;
	}

    public void setTimestamp(long timestamp)
	{
	this.timestamp = timestamp;
	}

    public void setReceiptTime(long receiptTime)
	{
	this.receiptTime = receiptTime;
	}

    public void setGuaranteedDelivery(boolean guaranteedDelivery)
	{
	this.guaranteedDelivery = guaranteedDelivery;
	}

    @Override
    public String toString()
	{
	// timestamp and receiptTime are left out of the output.
	return "type=" + MsgType.MESSAGE + ", id=" + id + ", sync=" + sync
		+ ", guaranteedDelivery=" + guaranteedDelivery + ", content=(" + content.toString() + ")";
	}
    }
