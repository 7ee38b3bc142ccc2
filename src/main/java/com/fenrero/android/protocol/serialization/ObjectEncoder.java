package com.fenrero.android.protocol.serialization;

import com.fenrero.android.protocol.primitive.MttPrimitive;

/**
 * Turns a Java object into its {@link MttPrimitive} form.
 */
public interface ObjectEncoder {
	MttPrimitive encode(Object object);
}
