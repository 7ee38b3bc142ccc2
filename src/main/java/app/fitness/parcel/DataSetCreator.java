package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class DataSetCreator implements Parcelable.Creator {
	/**
	 * Field 2 is written even though createFromParcel does not pass it on. flags reaches only the
	 * nested objects at ids 1 and 2.
	 */
	public static void writeToParcel(DataSet dataSet, Parcel parcel, int flags) {
		int i = b_2.a(parcel);
		b_2.a(parcel, 1, dataSet.Y1(), flags, false);
		b_2.a(parcel, 2, dataSet.Z1(), flags,false);
		b_2.d(parcel, 3, dataSet.c2(), false);
		b_2.c(parcel, 4, dataSet.d2(), false);
		b_2.a(parcel, 5, dataSet.b2());
		b_2.b(parcel, 1000, dataSet.a2());
		b_2.b(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		DataSource dataSource = null;
		// This list starts empty, not null, so the DataSet always gets a list, empty when field 3
		// is absent.
		ArrayList field3List = new ArrayList();
		boolean flag = false;
		int end = a_2.a(parcel);
		int versionCode = 0;
		DataType dataType = null;
		ArrayList dataSources = null;

		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					a_2.f(parcel, header);
					break;

				case 1000:
					versionCode = a_2.j(parcel, header);
					break;

				case 1:
					dataSource = (DataSource) a_2.a(parcel, header, DataSource.CREATOR);
					break;

				case 2:
					// field 2 is read but not used
					dataType = (DataType) a_2.a(parcel, header, DataType.CREATOR);
					break;

				case 3:
					// The list is passed in and the return value is ignored, so it must exist
					// before the loop. Entries are read with this class's class loader.
					a_2.a(parcel, header, field3List, DataSetCreator.class.getClassLoader());
					break;

				case 4:
					dataSources = a_2.c(parcel, header, DataSource.CREATOR);
					break;

				case 5:
					flag = a_2.g(parcel, header);
					break;
			}
		}
		// The loop exits only at or past end, so inequality means it read beyond end.
		if(parcel.dataPosition() != end) {
			throw new a_2.a_3((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			return new DataSet(versionCode, dataSource, field3List, dataSources, flag);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new DataSet[i];
	}
}
