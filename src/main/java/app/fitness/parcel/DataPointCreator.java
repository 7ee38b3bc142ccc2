/*
 * Converts a DataPoint to and from the SafeParcel layout. A DataSource goes under id 1, longs
 * under 3, 4, 7 and 8, a Value array under 5, a second DataSource under 6 and the version code
 * under 1000. Id 2 is neither written nor handled by the reader, so any such field is skipped.
 * createFromParcel dispatches on each field's id, so the writer may emit fields in any order.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Value;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataPointCreator implements Parcelable.Creator {
	public static void writeToParcel(DataPoint dataPoint, Parcel parcel, int param) {
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 1, dataPoint.Y1(), param, false);
		SafeParcelWriter.writeLong(parcel, 3, dataPoint.a2());
		SafeParcelWriter.writeLong(parcel, 4, dataPoint.g2());
		SafeParcelWriter.writeTypedArray(parcel, 5, dataPoint.c2(), param, false);
		SafeParcelWriter.writeParcelable(parcel, 6, dataPoint.d2(), param, false);
		SafeParcelWriter.writeLong(parcel, 7, dataPoint.e2());
		// The version code is written before field 8. The reader matches by id, not by position,
		// so this order does not change the result.
		SafeParcelWriter.writeInt(parcel, 1000, dataPoint.b2());
		SafeParcelWriter.writeLong(parcel, 8, dataPoint.f2());
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		DataSource dataSource = null;
		// values stays null if field 5 is absent, rather than becoming an empty array.
		Value values[] = null;
		DataSource otherDataSource = null;
		long field3Value = 0L;
		long field4Value = 0L;
		long field7Value = 0L;
		long field8Value = 0L;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;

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

				case 3:
					field3Value = SafeParcelReader.readLong(parcel, header);
					break;

				case 4:
					field4Value = SafeParcelReader.readLong(parcel, header);
					break;

				case 5:
					values = SafeParcelReader.createTypedArray(parcel, header, Value.CREATOR);
					break;

				case 6:
					otherDataSource = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
					break;

				case 7:
					field7Value = SafeParcelReader.readLong(parcel, header);
					break;

				case 8:
					field8Value = SafeParcelReader.readLong(parcel, header);
					break;
			}
		}
		if(parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			// Fields 1 and 6 are both parsed with DataSource.CREATOR. The constructor receives
			// them in wire order, with the version code moved to the front.
			return new DataPoint(versionCode, dataSource, field3Value, field4Value, values, otherDataSource, field7Value, field8Value);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new DataPoint[i];
	}
}
