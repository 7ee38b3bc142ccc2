package com.fenrero.android.protocol.serialization;

import com.google.common.base.Preconditions;
import com.fenrero.android.protocol.primitive.MttBinary;
import com.fenrero.android.protocol.primitive.MttDouble;
import com.fenrero.android.protocol.primitive.MttFloat;
import com.fenrero.android.protocol.primitive.MttInteger;
import com.fenrero.android.protocol.primitive.MttList;
import com.fenrero.android.protocol.primitive.MttLong;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.primitive.MttRecord;
import com.fenrero.android.protocol.primitive.MttText;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Marshaller of {@link MttPrimitive} based on their own specific types {@link MttPrimitive#getType()}.
 * Strings are UTF-8 encoded. Null strings are encoded as null elements.
 * Records and List are recursively marshalled.
 * Objects are marshalled respecting the following sequence : {@code <type> <timestamp> <body>}
 */
public final class PrimitiveStreamWriter {

	/**
		* Write a MttObject to a stream. Object descriptor first, then body (see class overview).
		* 
		* @param aObject the object to write
	 * @throws IOException if some troubles occurs with the stream
	 * @throws RuntimeException if a problem occurs while writing the object to the stream
		*/
	public final void writeObject(final MttObject aObject, final OutputStream aStream) throws IOException {
		Preconditions.checkNotNull(aObject, "aObject can not be null");
		Preconditions.checkNotNull(aStream, "aStream can not be null");

		try {
			writePrimitive(new MttText(aObject.getType()), aStream);
			writePrimitive(new MttLong(aObject.getDate()), aStream);
			writePrimitive(aObject.getRoot(), aStream);
		} catch (RuntimeException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}

	}

	private void writePrimitive(final MttPrimitive aPrimitive, final OutputStream aStream) throws IOException {
		Preconditions.checkNotNull(aPrimitive, "aPrimitive can not be null");
		Preconditions.checkNotNull(aStream, "aStream can not be null");

		final MttPrimitive.MttPrimitiveType lOtype = aPrimitive.getType();
		switch (lOtype) {
			case NULL:
			case FALSE:
			case TRUE:{
				aStream.write((Byte) lOtype.value());
				break;
			}

			case INTEGER: {
				aStream.write((Byte) lOtype.value());
				writeInt(((MttInteger)aPrimitive).value(),aStream);
				break;
			}

			case LONG: {
				aStream.write((Byte) lOtype.value());
				writeLong(((MttLong)aPrimitive).value(),aStream);
				break;
			}

			case FLOAT: {
				aStream.write((Byte) lOtype.value());
				writeInt(Float.floatToIntBits(((MttFloat)aPrimitive).value()),aStream);
				break;
			}

			case DOUBLE: {
				aStream.write((Byte) lOtype.value());
				writeLong(Double.doubleToLongBits(((MttDouble)aPrimitive).value()),aStream);
				break;
			}

			case TEXT: {
				final MttText txt = (MttText)aPrimitive;
				if(txt.value() == null){
					aStream.write((Byte) MttPrimitive.MttPrimitiveType.NULL.value());
				} else {
					final byte[] data = txt.value().getBytes("UTF-8");
					aStream.write((Byte) lOtype.value());
					writeInt(data.length,aStream);
					aStream.write(data);
				}
				break;
			}

			case BINARY: {
				final byte[] data = ((MttBinary)aPrimitive).value();
				aStream.write((Byte) lOtype.value());
				writeInt(data.length,aStream);
				aStream.write(data);
				break;
			}

			case RECORD: {
				final MttRecord r = (MttRecord)aPrimitive;
				aStream.write((Byte) lOtype.value());
				writeInt(r.size(),aStream);
				for(int i=0; i< r.size(); i++) {
					writePrimitive(r.getElt(i),aStream);
				}
				break;
			}
			case LIST: {
				final MttList l = (MttList)aPrimitive;
				aStream.write((Byte) lOtype.value());
				writeInt(l.size(),aStream);
				for (final MttPrimitive primitive : (Iterable<MttPrimitive>) l) {
					writePrimitive(primitive, aStream);
				}
				break;
			}

			default: {
				throw new IOException("Unsupported element type '"+lOtype.toString() + "'.");
			}
		}
	}

	/**
	 * Int writer: 4 bytes, little-endian.
	 * @param i the int value
	 * @param aStream the stream to write to
	 * @throws IOException if some troubles occurs with the stream
	 */
	public static void writeInt(final int i, final OutputStream aStream) throws IOException {
		Preconditions.checkNotNull(aStream, "aStream can not be null");
		aStream.write(new byte[] {(byte) i, (byte) (i >> 8), (byte) (i >> 16), (byte) (i >> 24)});
	}

	/**
	 * Long writer: 8 bytes, little-endian.
	 * @param lng the long value
	 * @param aStream the stream to write to
	 * @throws IOException if some troubles occurs with the stream
	 */
	public static void writeLong(final long lng, final OutputStream aStream) throws IOException {
		Preconditions.checkNotNull(aStream, "aStream can not be null");
		writeInt((int) lng, aStream);
		writeInt((int) (lng >> 32), aStream);
	}
}
