package com.fenrero.android.protocol.primitive;

/**
 * Integer value. For bigger values, <code>MttLong</code> may be used.
 */
public final class MttInteger implements MttPrimitive
    {
    public final Integer value;

    /**
     * 32-bit signed integer
     */
    public MttInteger(int aValue)
	{
	super();
	// The range is -2147483648 to 2147483647. Larger values need MttLong.
	value = aValue;
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.INTEGER;
	}

    public Integer value()
	{
	return value;
	}

    @Override
    public String toString()
	{
	return "MttInteger [value=" + value + "]";
	}
    }
