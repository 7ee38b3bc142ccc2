package com.fenrero.android.protocol.primitive;

import com.fenrero.android.reflect.KeyedEnum;

import java.io.Serializable;

/**
 * <p>
 * The value types of the protocol. These types can be referred to as "primitive", since they are the basic building
 * blocks of all other types of information.
 * </p>
 */
public interface MttPrimitive extends Serializable
    {
    /** Shared instance of the null value type. */
    final static MttNull NULL_VALUE = new MttNull();

    /** These are all the possible types provided by this container encoding, with their type codes. */
    public enum MttPrimitiveType implements KeyedEnum
	{
	/**
	 * Each code is the type tag for its value. Codes must stay unique and unchanged, because
	 * booleans are told apart by the FALSE and TRUE codes alone.
	 */
	NULL((byte) 0), //
	FALSE((byte) 17), //
	TRUE((byte) 18), //
	INTEGER((byte) 19), //
	LONG((byte) 20), //
	FLOAT((byte) 21), //
	DOUBLE((byte) 22), //
	TEXT((byte) 23), //
	BINARY((byte) 24), //
	RECORD((byte) 25), //
	LIST((byte) 26);

	public final byte code;

	MttPrimitiveType(byte code)
	    {
	    this.code = code;
	    }

	@Override
	public Object value()
	    {
	    // This returns the code as a boxed Byte, not the constant itself.
	    return this.code;
	    }
	}

    public MttPrimitiveType getType();
    }
