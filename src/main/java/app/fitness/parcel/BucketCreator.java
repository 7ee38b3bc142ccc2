/*
 * Converts a Bucket to and from the SafeParcel layout. writeToParcel writes two longs, a Session,
 * two ints, a DataSet list, a boolean and a version code under ids 1 to 7 and 1000, and
 * createFromParcel rebuilds them by id into the eight-argument Bucket constructor. Nested Session
 * and DataSet values are read through their own CREATOR objects.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BucketCreator implements Parcelable.Creator {
	public static void writeToParcel(Bucket bucket, Parcel parcel, int flags) {
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeLong(parcel, 1, bucket.e2());
		SafeParcelWriter.writeLong(parcel, 2, bucket.f2());
		// flags is passed on to the nested Session's own writing. With the last argument false, a
		// null session is left out of the parcel, so the reader keeps session as null.
		SafeParcelWriter.writeParcelable(parcel, 3, bucket.a2(), flags, false);
		SafeParcelWriter.writeInt(parcel, 4, bucket.c2());
		SafeParcelWriter.writeTypedList(parcel, 5, bucket.Z1(), false);
		SafeParcelWriter.writeInt(parcel, 6, bucket.Y1());
		SafeParcelWriter.writeBoolean(parcel, 7, bucket.d2());
		SafeParcelWriter.writeInt(parcel, 1000, bucket.b2());
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		// Each local holds one field's default until its id is seen. A later duplicate id
		// overwrites the earlier value, because each case simply assigns.
		Session session = null;
		ArrayList dataSets = null;
		long field1Value = 0L;

		long field2Value = 0L;
		boolean flag = false;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int type = 0;
		int field6Value = 0;
		int versionCode = 0;

		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;

				case 1:
					field1Value = SafeParcelReader.readLong(parcel, header);
					break;

				case 2:
					field2Value = SafeParcelReader.readLong(parcel, header);
					break;

				case 3:
					session = SafeParcelReader.createParcelable(parcel, header, Session.CREATOR);
					break;

				case 4:
					type = SafeParcelReader.readInt(parcel, header);
					break;

				case 5:
					dataSets = SafeParcelReader.createTypedList(parcel, header, DataSet.CREATOR);
					break;

				case 6:
					field6Value = SafeParcelReader.readInt(parcel, header);
					break;

				case 7:
					flag = SafeParcelReader.readBoolean(parcel, header);
					break;

				case 1000:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
			}
		}
		if(parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			// The constructor takes the version code first and field 6 after the DataSet list, so
			// its argument order does not follow the wire ids; keep the two aligned when adding
			// fields.
			return new Bucket(versionCode, field1Value, field2Value, session, type, dataSets, field6Value, flag);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new Bucket[i];
	}
}
