package com.fenrero.android.protocol.primitive;

/**
 * The null value, written as the bare <code>NULL</code> type code.
 */
public final class MttNull implements MttPrimitive
    {
    /** Shared instance. */
    public final static MttNull NULL = new MttNull();

    public MttNull()
	{
	super();
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.NULL;
	}

    @Override
    public String toString()
	{
	return "MttNull";
	}
    }
