package com.fenrero.android.protocol.primitive;

/**
 * Long integer value, for values that do not fit in an <code>MttInteger</code>.
 */
public final class MttLong implements MttPrimitive
    {
    public final Long value;

    /**
     * Type for holding 64-bit integer numbers.
     */
    public MttLong(long aValue)
	{
	super();
	// This holds the full signed 64-bit range, -2^63 to 2^63-1.
	value = aValue;
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.LONG;
	}

    public Long value()
	{
	return value;
	}

    @Override
    public String toString()
	{
	return "MttLong [value=" + value + "]";
	}
    }
