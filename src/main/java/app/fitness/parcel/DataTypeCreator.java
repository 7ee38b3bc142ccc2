package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class DataTypeCreator implements Parcelable.Creator {
	/**
	 * This writer takes no flags. Field 2 is a list that createFromParcel reads back with
	 * Field.CREATOR.
	 */
	public static void writeToParcel(DataType dataType, Parcel parcel){
		int i = b_2.a(parcel);
		b_2.a(parcel, 1, dataType.getName(),false);
		b_2.c(parcel, 2, dataType.Y1(),false);
		b_2.b(parcel, 1000, dataType.Z1());
		b_2.b(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		String name = null;
		// SafeParcelReader holds the end position the loop reads up to, not a reader object.
		int SafeParcelReader = a_2.a(parcel);
		int versionCode = 0;
		ArrayList arrayList = null;
		while(parcel.dataPosition() < SafeParcelReader) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					a_2.f(parcel, header);
					break;

				case 1:
					name = a_2.s(parcel, header);
					break;

				case 2:
					arrayList = a_2.c(parcel, header, Field.CREATOR);
					break;

				case 1000:
					versionCode = a_2.j(parcel, header);
					break;
			}
		}
		// The loop exits only at or past that end, so inequality means it read beyond it.
		if(parcel.dataPosition() != SafeParcelReader) {
			throw new a_2.a_3((new StringBuilder()).append("Overread allowed size end=").append(SafeParcelReader).toString(), parcel);
		} else {
			// name and arrayList stay null, and versionCode stays 0, when their fields are absent.
			return new DataType(versionCode, name, arrayList);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new DataType[i];
	}
}
