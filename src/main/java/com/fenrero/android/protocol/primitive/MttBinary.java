package com.fenrero.android.protocol.primitive;

import com.google.common.base.Preconditions;

/**
 * <p>
 * The {@link MttPrimitiveType#BINARY} value, holding a byte array.
 * </p>
 */
public final class MttBinary implements MttPrimitive
    {
    public final byte[] bytes;

    /** Binary data (may contain any bytes) */
    public MttBinary(byte[] aBytesValue)
	{
	super();
	// null is rejected, but an empty array is accepted.
	Preconditions.checkNotNull(aBytesValue);
	// The array is not copied. value() returns this same array, so a write on either side changes
	// the content.
	bytes = aBytesValue;
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.BINARY;
	}

    public byte[] value()
	{
	return bytes;
	}

    @Override
    public String toString()
	{
	// Only the length is shown, never the bytes.
	return "MttBinary [size=" + bytes.length + "]";
	}
    }
