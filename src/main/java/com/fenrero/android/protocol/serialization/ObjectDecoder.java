package com.fenrero.android.protocol.serialization;

import com.fenrero.android.protocol.primitive.MttPrimitive;

/**
 * Turns an {@link MttPrimitive} back into a Java object.
 */
public interface ObjectDecoder {
	Object decode(MttPrimitive primitive);
}
