/*
 * Wraps a double as a boxed Double that reports the DOUBLE primitive type.
 */
package com.fenrero.android.protocol.primitive;

/**
 * Double precision floating point value.
 */
public final class MttDouble implements MttPrimitive
    {
    public final Double value;

    /**
     * 64-bit floating-point number
     */
    public MttDouble(double aValue)
	{
	super();
	// The value is boxed once here, and the final field keeps it fixed afterwards.
	value = new Double(aValue);
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.DOUBLE;
	}

    public Double value()
	{
	return value;
	}

    @Override
    public String toString()
	{
	return "MttDouble [value=" + value + "]";
	}
    }
