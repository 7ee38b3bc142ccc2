package app.cast.remote.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.platform.services.sdk.common.internal.parcel.ParcelReader;
import app.platform.services.sdk.common.internal.parcel.ParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;

/**
 * Parcelable creator for NotificationOptions. Field ids written in writeOptions must match the
 * case labels in createFromParcel, or values land in the wrong constructor slot.
 */
public class NotificationOptionsCreator implements Parcelable.Creator {
	public static void writeOptions(NotificationOptions options, Parcel parcel) {
		// The value returned here must be passed to finishObject after the last field, which
		// closes the object that readHeader later measures.
		int header = ParcelWriter.beginObject(parcel);
		// Ids 1 to 32 are the wire contract between writer and reader. Never reuse an id for a
		// different type, since the reader picks the read call by id alone.
		ParcelWriter.writeInt(parcel, 1, options.q2());
		ParcelWriter.writeList(parcel, 2, options.getActions(), false);
		ParcelWriter.writeIntArray(parcel, 3, options.Z1(), false);
		ParcelWriter.writeLong(parcel, 4, options.l2());
		ParcelWriter.writeString(parcel, 5, options.p2(), false);
		ParcelWriter.writeInt(parcel, 6, options.m2());
		ParcelWriter.writeInt(parcel, 7, options.n2());
		ParcelWriter.writeInt(parcel, 8, options.e2());
		ParcelWriter.writeInt(parcel, 9, options.f2());
		ParcelWriter.writeInt(parcel, 10, options.j2());
		ParcelWriter.writeInt(parcel, 11, options.k2());
		ParcelWriter.writeInt(parcel, 12, options.d2());
		ParcelWriter.writeInt(parcel, 13, options.b2());
		ParcelWriter.writeInt(parcel, 14, options.c2());
		ParcelWriter.writeInt(parcel, 15, options.i2());
		ParcelWriter.writeInt(parcel, 16, options.g2());
		ParcelWriter.writeInt(parcel, 17, options.h2());
		ParcelWriter.writeInt(parcel, 18, options.a2());
		ParcelWriter.writeInt(parcel, 19, options.r2());
		ParcelWriter.writeInt(parcel, 20, options.Y1());
		ParcelWriter.writeInt(parcel, 21, options.o2());
		ParcelWriter.writeInt(parcel, 22, options.s2());
		ParcelWriter.writeInt(parcel, 23, options.t2());
		ParcelWriter.writeInt(parcel, 24, options.u2());
		ParcelWriter.writeInt(parcel, 25, options.v2());
		ParcelWriter.writeInt(parcel, 26, options.w2());
		ParcelWriter.writeInt(parcel, 27, options.x2());
		ParcelWriter.writeInt(parcel, 28, options.y2());
		ParcelWriter.writeInt(parcel, 29, options.z2());
		ParcelWriter.writeInt(parcel, 30, options.A2());
		ParcelWriter.writeInt(parcel, 31, options.B2());
		ParcelWriter.writeInt(parcel, 32, options.C2());
		ParcelWriter.finishObject(parcel, header);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		// Defaults for fields absent from the parcel: null for the list, array and string, 0 for
		// numbers.
		ArrayList actions = null;
		int[] ints = null;
		String string = null;
		int field1 = 0;
		int field6 = 0;
		int field7 = 0;
		int field8 = 0;
		int field9 = 0;
		int field10 = 0;
		int field11 = 0;
		int field12 = 0;
		int field13 = 0;
		int field14 = 0;
		int field15 = 0;
		int field16 = 0;
		int field17 = 0;
		int field18 = 0;
		int field19 = 0;
		int field20 = 0;
		int field21 = 0;
		int field22 = 0;
		int field23 = 0;
		int field24 = 0;
		int field25 = 0;
		int field26 = 0;
		int field27 = 0;
		int field28 = 0;
		int field29 = 0;
		int field30 = 0;
		int field31 = 0;
		int field32 = 0;
		long longValue = 0L;
		// Fields may arrive in any order. Each one is read until the position reaches the end
		// given by the header.
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The low 16 bits of the field header hold the id. The full header is passed to each
			// read call.
			switch (0xffff & readInt) {
				case 1:
					field1 = ParcelReader.readInt(parcel, readInt);
					break;
				case 2:
					actions = ParcelReader.readList(parcel, readInt);
					break;
				case 3:
					ints = ParcelReader.readIntArray(parcel, readInt);
					break;
				case 4:
					longValue = ParcelReader.readLong(parcel, readInt);
					break;
				case 5:
					string = ParcelReader.readString(parcel, readInt);
					break;
				case 6:
					field6 = ParcelReader.readInt(parcel, readInt);
					break;
				case 7:
					field7 = ParcelReader.readInt(parcel, readInt);
					break;
				case 8:
					field8 = ParcelReader.readInt(parcel, readInt);
					break;
				case 9:
					field9 = ParcelReader.readInt(parcel, readInt);
					break;
				case 10:
					field10 = ParcelReader.readInt(parcel, readInt);
					break;
				case 11:
					field11 = ParcelReader.readInt(parcel, readInt);
					break;
				case 12:
					field12 = ParcelReader.readInt(parcel, readInt);
					break;
				case 13:
					field13 = ParcelReader.readInt(parcel, readInt);
					break;
				case 14:
					field14 = ParcelReader.readInt(parcel, readInt);
					break;
				case 15:
					field15 = ParcelReader.readInt(parcel, readInt);
					break;
				case 16:
					field16 = ParcelReader.readInt(parcel, readInt);
					break;
				case 17:
					field17 = ParcelReader.readInt(parcel, readInt);
					break;
				case 18:
					field18 = ParcelReader.readInt(parcel, readInt);
					break;
				case 19:
					field19 = ParcelReader.readInt(parcel, readInt);
					break;
				case 20:
					field20 = ParcelReader.readInt(parcel, readInt);
					break;
				case 21:
					field21 = ParcelReader.readInt(parcel, readInt);
					break;
				case 22:
					field22 = ParcelReader.readInt(parcel, readInt);
					break;
				case 23:
					field23 = ParcelReader.readInt(parcel, readInt);
					break;
				case 24:
					field24 = ParcelReader.readInt(parcel, readInt);
					break;
				case 25:
					field25 = ParcelReader.readInt(parcel, readInt);
					break;
				case 26:
					field26 = ParcelReader.readInt(parcel, readInt);
					break;
				case 27:
					field27 = ParcelReader.readInt(parcel, readInt);
					break;
				case 28:
					field28 = ParcelReader.readInt(parcel, readInt);
					break;
				case 29:
					field29 = ParcelReader.readInt(parcel, readInt);
					break;
				case 30:
					field30 = ParcelReader.readInt(parcel, readInt);
					break;
				case 31:
					field31 = ParcelReader.readInt(parcel, readInt);
					break;
				case 32:
					field32 = ParcelReader.readInt(parcel, readInt);
					break;
				// Unknown ids are skipped, so a parcel carrying extra fields still reads.
				default:
					ParcelReader.skipField(parcel, readInt);
					break;
			}
		}
		// The position must land exactly on end. Ending past it means a field read beyond the
		// object, and the exception below is thrown.
		if (parcel.dataPosition() == end) {
			// Arguments follow field-id order 1 to 32.
			return new NotificationOptions(field1, actions, ints, longValue, string, field6, field7, field8,
					field9, field10, field11, field12, field13, field14, field15, field16, field17, field18,
					field19, field20, field21, field22, field23, field24, field25, field26, field27, field28,
					field29, field30, field31, field32);
		}
		throw new ParcelReader.ParcelReadException(MessageFormatter
				.concat(37, "Overread allowed size end=", end), parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new NotificationOptions[size];
	}
}
