/*
 * Converts a DataType to and from the SafeParcel layout: a name under id 1, a list of Field values
 * under id 2 and the version code under 1000. createFromParcel reads until the end position
 * returned by validateObjectHeader and skips unknown ids. It throws if the read position ends up
 * past that end.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataTypeCreator implements Parcelable.Creator {
	public static void writeToParcel(DataType dataType, Parcel parcel){
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeString(parcel, 1, dataType.getName(),false);
		// With the last argument false, a null list is not written at all, so the reader's
		// arrayList stays null rather than empty.
		SafeParcelWriter.writeTypedList(parcel, 2, dataType.Y1(),false);
		SafeParcelWriter.writeInt(parcel, 1000, dataType.Z1());
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		String name = null;
		// end holds the position the loop reads up to.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		ArrayList arrayList = null;
		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;

				case 1:
					name = SafeParcelReader.createString(parcel, header);
					break;

				case 2:
					arrayList = SafeParcelReader.createTypedList(parcel, header, Field.CREATOR);
					break;

				case 1000:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
			}
		}
		if(parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			// A parcel holding only field 1000 yields a DataType with a null name and a null field
			// list.
			return new DataType(versionCode, name, arrayList);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new DataType[i];
	}
}
