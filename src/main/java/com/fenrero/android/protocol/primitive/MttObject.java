/*
 * Pairs a root MttPrimitive with a non-null type string and a long date. The two-argument
 * constructor delegates with the current time in milliseconds, so both paths run the same null
 * checks.
 */
package com.fenrero.android.protocol.primitive;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * A typed, dated object holding a root {@link MttPrimitive}.
 */
public final class MttObject implements Serializable
    {
    public final long date;
    public final MttPrimitive root;
    public final String type;

    public MttObject(String type, MttPrimitive root)
	{
	this(type, System.currentTimeMillis(), root);
	}

    public MttObject(String type, long date, MttPrimitive root)
	{
	super();

	// A null type or root throws NullPointerException before any field is assigned.
	Preconditions.checkNotNull(type);
	Preconditions.checkNotNull(root);

	this.type = type;
	this.date = date;
	this.root = root;
	}

    public long getDate()
	{
	return date;
	}

    public MttPrimitive getRoot()
	{
	return root;
	}

    public String getType()
	{
	return type;
	}

    @Override
    public String toString()
	{
	return "MttObject [date=" + date + ", root=" + root + ", type=" + type + "]";
	}
    }
