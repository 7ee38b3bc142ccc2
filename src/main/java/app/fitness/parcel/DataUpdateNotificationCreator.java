/*
 * Converts a DataUpdateNotification to and from the SafeParcel layout: two longs, an int, a
 * DataSource and a DataType under ids 1 to 5, plus the version code under 1000. The version code
 * is written from the object's field b rather than a getter. createFromParcel passes the values
 * back to the constructor with the version code first.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.DataUpdateNotification;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataUpdateNotificationCreator implements Parcelable.Creator {
	public static void writeToParcel(DataUpdateNotification dataUpdateNotification, Parcel parcel, int param) {
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeLong(parcel, 1, dataUpdateNotification.b2());
		SafeParcelWriter.writeLong(parcel, 2, dataUpdateNotification.c2());
		SafeParcelWriter.writeInt(parcel, 3, dataUpdateNotification.a2());
		// Id 4 carries the DataSource and id 5 the DataType. The reader's cases 4 and 5 must keep
		// the same pairing, since each uses the matching CREATOR to parse the nested bytes.
		SafeParcelWriter.writeParcelable(parcel, 4, dataUpdateNotification.Y1(), param, false);
		SafeParcelWriter.writeParcelable(parcel, 5, dataUpdateNotification.Z1(), param, false);
		SafeParcelWriter.writeInt(parcel, 1000, dataUpdateNotification.b);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		DataType dataType = null;
		DataSource dataSource = null;
		int j = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		// i receives the int from field 3, and j is the end position the loop must not pass.
		int i = 0;
		long field1Value = 0L;
		long field2Value = 0L;
		while (parcel.dataPosition() < j) {
			int k = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch (0xffff & k) {
				case 1:
					field1Value = SafeParcelReader.readLong(parcel, k);
					break;
				case 2:
					field2Value = SafeParcelReader.readLong(parcel, k);
					break;
				case 3:
					i = SafeParcelReader.readInt(parcel, k);
					break;
				case 4:
					dataSource = SafeParcelReader.createParcelable(parcel, k, DataSource.CREATOR);
					break;
				case 5:
					dataType = SafeParcelReader.createParcelable(parcel, k, DataType.CREATOR);
					break;
				case 1000:
					versionCode = SafeParcelReader.readInt(parcel, k);
					break;
				// Unknown ids are skipped using the size in their header, so a parcel with extra
				// fields still parses.
				default:
					SafeParcelReader.skipUnknownField(parcel, k);
					break;
			}
		}
		if (parcel.dataPosition() != j) {
			throw new SafeParcelReader.ParseException((new StringBuilder())
					.append("Overread allowed size end=").append(j).toString(), parcel);
		}
		return new DataUpdateNotification(versionCode, field1Value, field2Value, i, dataSource, dataType);
	}

	@Override
	public Object[] newArray(int i) {
		return new DataUpdateNotification[i];
	}
}
