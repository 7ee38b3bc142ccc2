/*
 * Writes a NotificationOptions into a Parcel as a tagged object with field ids 1 to 32, and
 * rebuilds one from such a Parcel. writeOptions and createFromParcel must agree on each id and its
 * type: ids 1 and 6 to 32 are ints, 2 a string list, 3 an int array, 4 a long and 5 a string. The
 * reader takes fields in any order and skips ids it does not know. A field that is absent keeps
 * its default, null for objects and 0 for numbers. newArray gives Parcelable.Creator its typed
 * arrays.
 */
package app.cast.remote.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.format.MessageFormatter;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class NotificationOptionsCreator implements Parcelable.Creator {
	/**
	 * Field ids, not write order, link each getter to a constructor slot in createFromParcel, so a
	 * new field needs a new id on both sides.
	 */
	public static void writeOptions(NotificationOptions options, Parcel parcel) {
		// The value returned here must be passed to finishObjectHeader after the last field, which
		// closes the object that validateObjectHeader later measures.
		int header = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, options.q2());
		// With false, a null list is left out of the parcel rather than written as null, so the
		// reader keeps actions as null; the same holds for the int array and the string below.
		SafeParcelWriter.writeStringList(parcel, 2, options.getActions(), false);
		SafeParcelWriter.writeIntArray(parcel, 3, options.Z1(), false);
		SafeParcelWriter.writeLong(parcel, 4, options.l2());
		SafeParcelWriter.writeString(parcel, 5, options.p2(), false);
		SafeParcelWriter.writeInt(parcel, 6, options.m2());
		SafeParcelWriter.writeInt(parcel, 7, options.n2());
		SafeParcelWriter.writeInt(parcel, 8, options.e2());
		SafeParcelWriter.writeInt(parcel, 9, options.f2());
		SafeParcelWriter.writeInt(parcel, 10, options.j2());
		SafeParcelWriter.writeInt(parcel, 11, options.k2());
		SafeParcelWriter.writeInt(parcel, 12, options.d2());
		SafeParcelWriter.writeInt(parcel, 13, options.b2());
		SafeParcelWriter.writeInt(parcel, 14, options.c2());
		SafeParcelWriter.writeInt(parcel, 15, options.i2());
		SafeParcelWriter.writeInt(parcel, 16, options.g2());
		SafeParcelWriter.writeInt(parcel, 17, options.h2());
		SafeParcelWriter.writeInt(parcel, 18, options.a2());
		SafeParcelWriter.writeInt(parcel, 19, options.r2());
		SafeParcelWriter.writeInt(parcel, 20, options.Y1());
		SafeParcelWriter.writeInt(parcel, 21, options.o2());
		SafeParcelWriter.writeInt(parcel, 22, options.s2());
		SafeParcelWriter.writeInt(parcel, 23, options.t2());
		SafeParcelWriter.writeInt(parcel, 24, options.u2());
		SafeParcelWriter.writeInt(parcel, 25, options.v2());
		SafeParcelWriter.writeInt(parcel, 26, options.w2());
		SafeParcelWriter.writeInt(parcel, 27, options.x2());
		SafeParcelWriter.writeInt(parcel, 28, options.y2());
		SafeParcelWriter.writeInt(parcel, 29, options.z2());
		SafeParcelWriter.writeInt(parcel, 30, options.A2());
		SafeParcelWriter.writeInt(parcel, 31, options.B2());
		SafeParcelWriter.writeInt(parcel, 32, options.C2());
		// Patches the size slot reserved by beginObjectHeader with the number of bytes written
		// since then, which is what lets the reader find the object's end.
		SafeParcelWriter.finishObjectHeader(parcel, header);
	}

	/**
	 * Reads the header, then loops over field headers until the end position, filling locals that
	 * start at their defaults.
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		// Returns the absolute position where this object ends, which is the header position plus
		// the stored size; the loop must stop there.
		int end = SafeParcelReader.validateObjectHeader(parcel);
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
		// Each pass reads one field header, whose low 16 bits are the id and whose high bits carry
		// the field size.
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// For example, a header of 0x00040006 gives id 6 with a 4-byte int payload.
			switch (0xffff & readInt) {
				case 1:
					field1 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 2:
					actions = SafeParcelReader.createStringList(parcel, readInt);
					break;
				case 3:
					ints = SafeParcelReader.createIntArray(parcel, readInt);
					break;
				case 4:
					longValue = SafeParcelReader.readLong(parcel, readInt);
					break;
				case 5:
					string = SafeParcelReader.createString(parcel, readInt);
					break;
				case 6:
					field6 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 7:
					field7 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 8:
					field8 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 9:
					field9 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 10:
					field10 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 11:
					field11 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 12:
					field12 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 13:
					field13 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 14:
					field14 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 15:
					field15 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 16:
					field16 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 17:
					field17 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 18:
					field18 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 19:
					field19 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 20:
					field20 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 21:
					field21 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 22:
					field22 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 23:
					field23 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 24:
					field24 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 25:
					field25 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 26:
					field26 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 27:
					field27 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 28:
					field28 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 29:
					field29 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 30:
					field30 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 31:
					field31 = SafeParcelReader.readInt(parcel, readInt);
					break;
				case 32:
					field32 = SafeParcelReader.readInt(parcel, readInt);
					break;
				// Unknown ids are skipped by their stored size, so a parcel that carries extra
				// fields still parses.
				default:
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		// A field read that ran past end leaves the position beyond it, which is rejected below
		// instead of returning an object built from misread data.
		if (parcel.dataPosition() == end) {
			// Argument order follows the ids, with the long (id 4) before the string (id 5).
			return new NotificationOptions(field1, actions, ints, longValue, string, field6, field7, field8,
					field9, field10, field11, field12, field13, field14, field15, field16, field17, field18,
					field19, field20, field21, field22, field23, field24, field25, field26, field27, field28,
					field29, field30, field31, field32);
		}
		throw new SafeParcelReader.ParseException(MessageFormatter
				.concat(37, "Overread allowed size end=", end), parcel);
	}

	@Override
	public Object[] newArray(int size) {
		// Required by Parcelable.Creator so that arrays of parcels come back typed as
		// NotificationOptions.
		return new NotificationOptions[size];
	}
}
