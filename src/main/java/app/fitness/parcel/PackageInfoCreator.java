package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.zzb;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class PackageInfoCreator implements Parcelable.Creator {
	/**
	 * Fields 1, 2, 3 and 1000 are written between b_2.a and the closing b_2.b, which takes the
	 * value b_2.a returned. The ids must match the cases in createFromParcel.
	 */
	public static void writeToParcel(zzb packageInfo, Parcel parcel) {
		int parcelStartPosition = b_2.a(parcel);
		b_2.a(parcel, 1, packageInfo.getPackageName(),false);
		b_2.a(parcel, 2, packageInfo.getVersion(),false);
		b_2.a(parcel, 3, packageInfo.Z1(),false);
		b_2.b(parcel, 1000, packageInfo.Y1());
		b_2.b(parcel, parcelStartPosition);
	}


	@Override
	public Object createFromParcel(Parcel parcel) {
		String field3Value = null;

		String packageName = null;
		int DataSourceStartPostion = a_2.a(parcel);
		int versionCode = 0;
		while(parcel.dataPosition() < DataSourceStartPostion) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				case 1:
					packageName = a_2.s(parcel, header);
					break;
				case 2:
					// field 2 is read but not used
					a_2.s(parcel, header);
					break;
				case 3:
					field3Value = a_2.s(parcel, header);
					break;
				case 1000:
					versionCode = a_2.j(parcel, header);
					break;
				default:
					a_2.f(parcel, header);
			}
		}
		// The loop stops only once the position reaches or passes the end, so a mismatch here
		// means reading went beyond it.
		if(parcel.dataPosition() != DataSourceStartPostion) {
			throw new a_2.a_3((new StringBuilder()).append("Overread allowed size end=").append(DataSourceStartPostion).toString(), parcel);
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
