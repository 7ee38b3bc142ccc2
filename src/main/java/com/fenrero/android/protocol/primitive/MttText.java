/*
 * Wraps a non-null String as a TEXT value, and value() returns that same string.
 */
package com.fenrero.android.protocol.primitive;

import com.google.common.base.Preconditions;

/**
 * Text value, held as a <code>java.lang.String</code>.
 */
public final class MttText implements MttPrimitive
    {
    public final String text;

    /** Text value */
    public MttText(String aTextValue)
	{
	super();
	// A null argument throws NullPointerException here, so text is never null for value() or
	// toString.
	Preconditions.checkNotNull(aTextValue);
	text = aTextValue;
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.TEXT;
	}

    public String value()
	{
	return text;
	}

    @Override
    public String toString()
	{
	return "MttText [value=" + text + "]";
	}
    }
