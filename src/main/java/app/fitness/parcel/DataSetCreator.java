/*
 * Converts a DataSet to and from the SafeParcel layout. writeToParcel writes two parcelables, an
 * untyped list, a typed DataSource list, a boolean and the version code. createFromParcel collects
 * these by id and builds the DataSet from fields 1, 3, 4, 5 and 1000. field3List is filled in
 * place by readList, so it starts as an empty list rather than null.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataSetCreator implements Parcelable.Creator {
	public static void writeToParcel(DataSet dataSet, Parcel parcel, int flags) {
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 1, dataSet.Y1(), flags, false);
		SafeParcelWriter.writeParcelable(parcel, 2, dataSet.Z1(), flags,false);
		// writeList stores each element with its type, so the reader needs a class loader to
		// rebuild them. The typed list under id 4 instead names its CREATOR.
		SafeParcelWriter.writeList(parcel, 3, dataSet.c2(), false);
		SafeParcelWriter.writeTypedList(parcel, 4, dataSet.d2(), false);
		SafeParcelWriter.writeBoolean(parcel, 5, dataSet.b2());
		SafeParcelWriter.writeInt(parcel, 1000, dataSet.a2());
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		DataSource dataSource = null;
		ArrayList field3List = new ArrayList();
		boolean flag = false;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		DataType dataType = null;
		ArrayList dataSources = null;

		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;

				case 1000:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;

				case 1:
					dataSource = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
					break;

				case 2:
					// field 2 is read but not used
					dataType = SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
					break;

				case 3:
					// The class loader of DataSetCreator is used to resolve the classes of the
					// list elements.
					SafeParcelReader.readList(parcel, header, field3List, DataSetCreator.class.getClassLoader());
					break;

				case 4:
					dataSources = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
					break;

				case 5:
					flag = SafeParcelReader.readBoolean(parcel, header);
					break;
			}
		}
		if(parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			// With no field 3 in the parcel, the DataSet receives an empty list, while a missing
			// field 4 gives null.
			return new DataSet(versionCode, dataSource, field3List, dataSources, flag);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new DataSet[i];
	}
}
