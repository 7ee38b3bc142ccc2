/*
 * Decodes a tagged binary format into MttPrimitive values. Each element starts with one type byte,
 * looked up through primitiveTypeMap. The byte is followed by a fixed-width little-endian payload,
 * or by a 4-byte length and then that many bytes or nested elements. readPrimitive drives the
 * decoding and recurses for records and lists, using readInt, readLong and readBytes. Those
 * helpers check the remaining byte count first and throw IllegalArgumentException when it is
 * short. readObject reads three elements in a row and requires the first to be TEXT and the second
 * LONG. The decoder holds no state; the read position lives in the passed buffer.
 */
package com.fenrero.android.protocol.serialization;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.fenrero.android.protocol.primitive.MttBinary;
import com.fenrero.android.protocol.primitive.MttBoolean;
import com.fenrero.android.protocol.primitive.MttDouble;
import com.fenrero.android.protocol.primitive.MttFloat;
import com.fenrero.android.protocol.primitive.MttInteger;
import com.fenrero.android.protocol.primitive.MttList;
import com.fenrero.android.protocol.primitive.MttLong;
import com.fenrero.android.protocol.primitive.MttNull;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.primitive.MttRecord;
import com.fenrero.android.protocol.primitive.MttText;
import com.fenrero.android.reflect.EnumByValue;
import com.fenrero.android.reflect.MarkableBuffer;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

public final class MttDecoder
{
	/**
	 * Maps a type byte to its MttPrimitiveType constant; readPrimitive treats a null lookup result
	 * as an unknown type.
	 */
	public static final EnumByValue primitiveTypeMap = new EnumByValue(MttPrimitive.MttPrimitiveType.class);

	// Reads a 4-byte little-endian integer.
	public static int readInt(MarkableBuffer buff) {
		byte[] buff1 = new byte[4];
		checkNotNull(buff);
		checkArgument(buff.remaining() >= buff1.length, "Not enough bytes. Expected >= %s, found %s", buff1.length, buff.remaining());
		buff.readInto(buff1);

		// Java bytes are signed, so adding 256 to a negative byte recovers 0..255, e.g. -1 becomes
		// 255; without this, sign extension would flood the upper bits when the values are OR-ed.
		int ival1 = (buff1[0] < 0) ? buff1[0]+256 : buff1[0];
		int ival2 = (buff1[1] < 0) ? buff1[1]+256 : buff1[1];
		int ival3 = (buff1[2] < 0) ? buff1[2]+256 : buff1[2];
		int ival4 = (buff1[3] < 0) ? buff1[3]+256 : buff1[3];

		// Example: bytes 0x01, 0x02, 0x00, 0x00 give 1 | (2 << 8) = 513; a top byte of 0x80 or
		// more sets the sign bit and yields a negative int.
		int value = (ival4 << 24) | (ival3 << 16) | (ival2 << 8) | ival1;
		return value;
	}

	public MttDecoder()
	{
	}

	/**
	 * Reads exactly one element and leaves the buffer positioned just after it; RECORD and LIST
	 * recurse, so nesting depth is bounded only by the call stack.
	 */
	private MttPrimitive readPrimitive(MarkableBuffer buffer) throws SerializationException, EOFException
	{
		checkNotNull(buffer);
		MttPrimitive element = null;

		byte data = buffer.read();
		// A type byte of -1 is treated as end of input rather than looked up.
		if (data == -1)
		{
			throw new EOFException("Unable to read element type.");
		}

		MttPrimitive.MttPrimitiveType type = (MttPrimitive.MttPrimitiveType) primitiveTypeMap.lookup(data);
		if (type == null)
		{
			throw new SerializationException("Unknown element type " + data);
		}


		switch(type)
		{
			case NULL:
			{
				// NULL, FALSE and TRUE carry no payload bytes; the boolean cases reuse the shared
				// MttBoolean instances.
				element = new MttNull ();

				break;
			}
			case FALSE:
			{
				element = MttBoolean.FALSE;
				break;
			}
			case TRUE:
			{
				element = MttBoolean.TRUE;
				break;
			}

			case INTEGER:
			{
				element = new MttInteger(readInt(buffer));
				break;
			}

			case LONG:
			{
				element = new MttLong(readLong(buffer));
				break;
			}

			case FLOAT:
			{
				// The 4 payload bytes are read as an int and reinterpreted as IEEE 754 float bits;
				// DOUBLE does the same with 8 bytes.
				int value = readInt(buffer);
				element = new MttFloat(Float.intBitsToFloat(value));
				break;
			}

			case DOUBLE:
			{
				long value = readLong(buffer);
				element = new MttDouble(Double.longBitsToDouble(value));
				break;
			}

			case TEXT:
			{
				// The length is a byte count, not a character count. readBytes rejects negative or
				// oversized lengths with IllegalArgumentException, not SerializationException.
				int length = readInt(buffer);
				byte[] dst = MttDecoder.readBytes(buffer, length);
				element = new MttText(new String(dst, StandardCharsets.UTF_8));
				break;
			}

			case BINARY:
			{
				int length = readInt(buffer);
				byte[] bytes = MttDecoder.readBytes(buffer, length);
				element = new MttBinary(bytes);
				break;
			}

			case RECORD:
			{
				// Here the length counts child elements, not bytes; e.g. a length of 3 with only 2
				// bytes remaining is rejected before any child is read.
				int length = readInt(buffer);
				// every element takes at least one byte for its type
				if (length < 0 || length > buffer.remaining())
				{
					throw new SerializationException("Invalid record length " + length + ", " + buffer.remaining() + " bytes remaining.");
				}
				// The record is created with length slots, which the loop fills in order by index.
				MttRecord record = new MttRecord(length);
				int index = 0;
				element = record;
				try
				{
					while (index < length)
					{
						// A failing child stops the loop; its exception propagates unchanged, and
						// EOFException is not caught here at all.
						record.setElt(index, readPrimitive(buffer));
						index++;
					}
				}
				catch (SerializationException e)
				{
					Object[] args = { element };
					throw e;
				}
				break;
			}

			case LIST:
			{
				// The length counts elements, which are appended in order; a length of zero or
				// below leaves the list empty because the loop never runs.
				int length = readInt(buffer);
				MttList list = new MttList();
				int index = 0;
				element = list;
				try
				{
					while (index < length)
					{
						list.addElement(readPrimitive(buffer));
						index++;
					}
				}
				catch (SerializationException e)
				{
					Object[] args = { element };
					throw e;
				}

				break;
			}

			// Reached for type constants that the lookup recognizes but this switch does not
			// handle.
			default:
				throw new SerializationException("Unsupported element type '" + data + "'.");
		}

		return element;
	}

	// Reads an 8-byte little-endian long.
	public static long readLong(MarkableBuffer buff)
	{
		checkNotNull(buff);

		byte[] buff1 = new byte[8];
		checkArgument(buff.remaining() >= buff1.length, "Not enough bytes. Expected >= %s, found %s", buff1.length, buff.remaining());
		buff.readInto(buff1);

		long ival1 = (buff1[0] < 0) ? buff1[0]+256 : buff1[0];
		long ival2 = (buff1[1] < 0) ? buff1[1]+256 : buff1[1];
		long ival3 = (buff1[2] < 0) ? buff1[2]+256 : buff1[2];
		long ival4 = (buff1[3] < 0) ? buff1[3]+256 : buff1[3];
		long ival5 = (buff1[4] < 0) ? buff1[4]+256 : buff1[4];
		long ival6 = (buff1[5] < 0) ? buff1[5]+256 : buff1[5];
		long ival7 = (buff1[6] < 0) ? buff1[6]+256 : buff1[6];
		long ival8 = (buff1[7] < 0) ? buff1[7]+256 : buff1[7];

		// Same byte order as readInt; e.g. bytes 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
		// give 256.
		long value = (ival8 << 56) | (ival7 << 48) | (ival6 << 40) | (ival5 << 32) | (ival4 << 24) | (ival3 << 16) | (ival2 << 8) | ival1;
		return value;
	}

	/**
	 * Reads all three elements before checking any type, so a mismatch is reported only after all
	 * three have been consumed; the third element may be of any type.
	 */
	public final MttObject readObject(MarkableBuffer buffer) throws SerializationException, EOFException
	{
		checkNotNull(buffer);


		MttPrimitive element = readPrimitive(buffer);
		MttPrimitive timestamp = readPrimitive(buffer);
		MttPrimitive data = readPrimitive(buffer);

		checkType(element, MttPrimitive.MttPrimitiveType.TEXT);
		checkType(timestamp, MttPrimitive.MttPrimitiveType.LONG);

		// The casts rely on the two checkType calls above having passed.
		return new MttObject(((MttText)element).value(), ((MttLong)timestamp).value().longValue(), data);
	}


	/**
	 * Returns the element unchanged so the call can be chained; a null argument fails in
	 * checkNotNull with NullPointerException.
	 */
	public static MttPrimitive checkType(MttPrimitive element, MttPrimitive.MttPrimitiveType type) throws SerializationException
	{
		checkNotNull(element);
		checkNotNull(type);
		MttPrimitive.MttPrimitiveType expected = element.getType();
		if (!expected.equals(type))
		{
			throw new SerializationException("Wrong element type. Expected " + type + ", got " + expected);
		}
		return element;
	}

	/**
	 * Passes when the element's type equals either of the two given types; otherwise it throws
	 * SerializationException naming both.
	 */
	public static MttPrimitive checkEitherType(MttPrimitive element, MttPrimitive.MttPrimitiveType type1, MttPrimitive.MttPrimitiveType type2) throws SerializationException
	{
		checkNotNull(element);
		checkNotNull(type1);
		checkNotNull(type2);
		MttPrimitive.MttPrimitiveType expected = element.getType();
		if (!expected.equals(type1) && !expected.equals(type2))
		{
			throw new SerializationException("Wrong element type. Expected " + type1 + " or " + type2 + ", got " + expected);
		}
		return element;
	}


	/**
	 * Count is the exact number of bytes consumed; a count of 0 yields an empty array.
	 */
	public static byte[] readBytes(MarkableBuffer buffer, int count)
	{
		checkNotNull (buffer);
		checkArgument(count >= 0, "Invalid byte count %s", count);
		checkArgument(buffer.remaining() >= count, "Not enough bytes. Expected >= %s, found %s", count, buffer.remaining());

		byte[] bytes = new byte[count];

		buffer.readInto(bytes);

		return bytes;
	}
}
