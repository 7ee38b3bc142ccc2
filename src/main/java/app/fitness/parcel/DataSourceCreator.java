/*
 * Converts a DataSource to and from the SafeParcel layout. It covers a DataType, a name, an int
 * type, a Device, a zzb value, a second string, an int array and the version code.
 * createFromParcel reads fields by id until the object's end position and hands them to the
 * DataSource constructor in that same order, with the version code first. Id 7 is neither written
 * nor read, so a field with that id is skipped.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.zzb;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataSourceCreator implements Parcelable.Creator {
	public static void writeToParcel(DataSource dataSource, Parcel parcel, int param) {
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		// param is the flags value handed down to each nested parcelable written under ids 1, 4
		// and 5.
		SafeParcelWriter.writeParcelable(parcel, 1, dataSource.Y1(), param, false);
		SafeParcelWriter.writeString(parcel, 2, dataSource.getName(), false);
		SafeParcelWriter.writeInt(parcel, 3, dataSource.getType());
		SafeParcelWriter.writeParcelable(parcel, 4, dataSource.Z1(), param, false);
		SafeParcelWriter.writeParcelable(parcel, 5, dataSource.e2(), param, false);
		SafeParcelWriter.writeString(parcel, 6, dataSource.a2(), false);
		SafeParcelWriter.writeInt(parcel, 1000, dataSource.c2());
		// Field 8 is written after field 1000. Order on the wire does not matter because the
		// reader dispatches by id.
		SafeParcelWriter.writeIntArray(parcel, 8, dataSource.f2(), false);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		DataType paramDataType = null;
		zzb packageInfo = null;
		String field6Value = null;
		String paramName = null;
		Device paramDevice = null;
		int paramType = 0;
		int[] field8Values = null;
		// j marks the end of this object's data, and i collects the version code from field 1000,
		// defaulting to 0.
		int j = SafeParcelReader.validateObjectHeader(parcel);
		int i = 0;
		while (parcel.dataPosition() < j) {
			int k = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch (0xffff & k) {
				default:
					SafeParcelReader.skipUnknownField(parcel, k);
					break;
				case 1:
					paramDataType = SafeParcelReader.createParcelable(parcel, k, DataType.CREATOR);
					break;
				case 2:
					paramName = SafeParcelReader.createString(parcel, k);
					break;
				case 3:
					paramType = SafeParcelReader.readInt(parcel, k);
					break;
				case 4:
					paramDevice = SafeParcelReader.createParcelable(parcel, k, Device.CREATOR);
					break;
				case 5:
					packageInfo = SafeParcelReader.createParcelable(parcel, k, zzb.CREATOR);
					break;
				case 6:
					field6Value = SafeParcelReader.createString(parcel, k);
					break;
				case 8:
					field8Values = SafeParcelReader.createIntArray(parcel, k);
					break;
				case 1000:
					i = SafeParcelReader.readInt(parcel, k);
					break;
			}
		}
		// Stopping exactly at j is required. A nested read that runs past it means the sizes in
		// the headers disagree, and the parcel is rejected with a ParseException.
		if (parcel.dataPosition() != j) {
			throw new SafeParcelReader.ParseException((new StringBuilder())
					.append("Overread allowed size end=").append(j).toString(), parcel);
		}
		DataSource localDataSource = new DataSource(i, paramDataType, paramName, paramType, paramDevice,
				packageInfo, field6Value, field8Values);
		return localDataSource;

	}

	@Override
	public Object[] newArray(int i) {
		return new DataSource[i];
	}
}
