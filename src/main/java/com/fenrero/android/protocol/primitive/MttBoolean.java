package com.fenrero.android.protocol.primitive;

/**
 * The Boolean type, represented by the <code>TRUE</code> and <code>FALSE</code> primitive types.
 */
public final class MttBoolean implements MttPrimitive
    {
    /** <code>Boolean</code> as an instance. */
    public final static MttBoolean TRUE = new MttBoolean(true);

    /** <code>Boolean</code> as an instance. */
    public final static MttBoolean FALSE = new MttBoolean(false);

    public final MttPrimitiveType primitiveType;

    /**
     * equals is not overridden, so two instances holding the same value differ as objects. Compare
     * value() instead.
     */
    public final Boolean value;

    /** The Boolean type */
    public MttBoolean(boolean aValue)
	{
	super();
	// A boolean has no type code of its own. The value selects either the TRUE or the FALSE type
	// code.
	if (aValue)
	    {
	    value = Boolean.TRUE;
	    primitiveType = MttPrimitiveType.TRUE;
	    }
	else
	    {
	    value = Boolean.FALSE;
	    primitiveType = MttPrimitiveType.FALSE;
	    }
	}

    @Override
    public MttPrimitiveType getType()
	{
	return primitiveType;
	}

    public Boolean value()
	{
	return value;
	}

    @Override
    public String toString()
	{
	return "MttBoolean [value=" + value + "]";
	}
    }
