/*
 * Wraps a float as a final boxed Float that reports the FLOAT primitive type.
 */
package com.fenrero.android.protocol.primitive;

/**
 * Single precision floating point value.
 */
public final class MttFloat implements MttPrimitive
    {
    public final Float value;

    /**
     * 32-bit floating-point number
     */
    public MttFloat(float aValue)
	{
	super();
	// Autoboxing turns the float argument into the Float field, set only here.
	value = aValue;
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.FLOAT;
	}

    public Float value()
	{
	return value;
	}

    @Override
    public String toString()
	{
	return "MttFloat [value=" + value + "]";
	}
    }
