package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Value;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class DataPointCreator implements Parcelable.Creator {
	/**
	 * No field 2 is written, and field 1000 comes before field 8. Since the reader switches on id,
	 * both orders read back the same.
	 */
	public static void writeToParcel(DataPoint dataPoint, Parcel parcel, int param) {
		int i = b_2.a(parcel);
		// param reaches only the nested objects at ids 1, 5 and 6.
		b_2.a(parcel, 1, dataPoint.Y1(), param, false);
		b_2.a(parcel, 3, dataPoint.a2());
		b_2.a(parcel, 4, dataPoint.g2());
		b_2.a(parcel, 5, dataPoint.c2(), param, false);
		b_2.a(parcel, 6, dataPoint.d2(), param, false);
		b_2.a(parcel, 7, dataPoint.e2());
		b_2.b(parcel, 1000, dataPoint.b2());
		b_2.a(parcel, 8, dataPoint.f2());
		b_2.b(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		DataSource dataSource = null;
		Value values[] = null;
		DataSource otherDataSource = null;
		long field3Value = 0L;
		long field4Value = 0L;
		long field7Value = 0L;
		long field8Value = 0L;
		int end = a_2.a(parcel);
		int versionCode = 0;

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

				case 3:
					field3Value = a_2.l(parcel, header);
					break;

				case 4:
					field4Value = a_2.l(parcel, header);
					break;

				case 5:
					values = (Value[]) a_2.b(parcel, header, Value.CREATOR);
					break;

				case 6:
					// Fields 1 and 6 both use DataSource.CREATOR. Swapping their ids on one side
					// only would silently swap the two sources.
					otherDataSource = (DataSource) a_2.a(parcel, header, DataSource.CREATOR);
					break;

				case 7:
					field7Value = a_2.l(parcel, header);
					break;

				case 8:
					field8Value = a_2.l(parcel, header);
					break;
			}
		}
		// The loop exits only at or past end, so inequality means it read beyond end.
		if(parcel.dataPosition() != end) {
			throw new a_2.a_3((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			// The four longs stay 0L and the objects stay null when their fields are absent.
			return new DataPoint(versionCode, dataSource, field3Value, field4Value, values, otherDataSource, field7Value, field8Value);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new DataPoint[i];
	}
}
