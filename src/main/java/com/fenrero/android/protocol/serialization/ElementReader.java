/*
 * Declares one operation that decodes a Msg from a markable buffer.
 */
package com.fenrero.android.protocol.serialization;

import com.fenrero.android.protocol.message.Msg;
import com.fenrero.android.reflect.MarkableBuffer;

public interface ElementReader
{
	
	Msg read(final MarkableBuffer buffer);
}
