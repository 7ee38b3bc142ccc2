/*
 * A LIST value that is itself a Vector, so elements are added and read through the inherited
 * Vector methods.
 */
package com.fenrero.android.protocol.primitive;

import java.util.Arrays;
import java.util.Vector;

/**
 * List value, backed by a {@link Vector}.
 */
public final class MttList extends Vector implements MttPrimitive
    {
    public MttList()
	{
	super();
	}

    public MttList(int initialCapacity)
	{
	super(initialCapacity);
	}

    @Override
    public MttPrimitiveType getType()
	{
	return MttPrimitiveType.LIST;
	}

    @Override
    public synchronized String toString()
	{
	// Prints the whole backing array, so unused capacity slots beyond elementCount appear as null.
	return "MttList [count=" + elementCount + ", elementData=" + Arrays.toString(elementData) + "]";
	}
    }
