package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.zzb;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PackageInfoCreator implements Parcelable.Creator {
	/**
	 * Fields 1, 2, 3 and 1000 are written between SafeParcelWriter.beginObjectHeader and the closing finishObjectHeader, which takes the
	 * value beginObjectHeader returned. The ids must match the cases in createFromParcel.
	 */
	public static void writeToParcel(zzb packageInfo, Parcel parcel) {
		int parcelStartPosition = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeString(parcel, 1, packageInfo.getPackageName(),false);
		SafeParcelWriter.writeString(parcel, 2, packageInfo.getVersion(),false);
		SafeParcelWriter.writeString(parcel, 3, packageInfo.Z1(),false);
		SafeParcelWriter.writeInt(parcel, 1000, packageInfo.Y1());
		SafeParcelWriter.finishObjectHeader(parcel, parcelStartPosition);
	}


	@Override
	public Object createFromParcel(Parcel parcel) {
		String field3Value = null;

		String packageName = null;
		int DataSourceStartPostion = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		while(parcel.dataPosition() < DataSourceStartPostion) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				case 1:
					packageName = SafeParcelReader.createString(parcel, header);
					break;
				case 2:
					// field 2 is read but not used
					SafeParcelReader.createString(parcel, header);
					break;
				case 3:
					field3Value = SafeParcelReader.createString(parcel, header);
					break;
				case 1000:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		// The loop stops only once the position reaches or passes the end, so a mismatch here
		// means reading went beyond it.
		if(parcel.dataPosition() != DataSourceStartPostion) {
			throw new SafeParcelReader.ParseException((new StringBuilder()).append("Overread allowed size end=").append(DataSourceStartPostion).toString(), parcel);
		} else {
			// Field 2 is dropped. Absent strings stay null and versionCode stays 0.
			return new zzb(versionCode, packageName, field3Value);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new zzb[i];
	}
}
