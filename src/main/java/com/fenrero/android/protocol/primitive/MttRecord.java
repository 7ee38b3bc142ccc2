package com.fenrero.android.protocol.primitive;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Record value: a fixed-size array of {@link MttPrimitive} elements.
 */
public final class MttRecord implements MttPrimitive
    {
    public final MttPrimitive[] elements;

    public MttRecord(int size)
	{
	// The size is fixed at creation, and every slot starts as null until setElt fills it. A
	// negative size throws NegativeArraySizeException.
	this.elements = new MttPrimitive[size];
	}

    /**
     * @param i
     *            index
     * @return MttPrimitive
     */
    public MttPrimitive getElt(int i)
	{
	// An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException. An unset slot returns
	// null.
	return this.elements[i];
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.RECORD;
	}

    /**
     * @param i
     *            index
     * @param aElt
     *            element
     */
    public void setElt(int i, MttPrimitive aElt)
	{
	// Null cannot be stored, but slots that were never set still read as null.
	Preconditions.checkNotNull(aElt);
	this.elements[i] = aElt;
	}

    public int size()
	{
	return this.elements.length;
	}

    public MttPrimitive[] value()
	{
	return elements;
	}

    @Override
    public String toString()
	{
	return "MttRecord [data=" + Arrays.toString(elements) + "]";
	}
    }
