package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class BucketCreator implements Parcelable.Creator {
	/**
	 * flags is passed on only to field 3. The other fields are primitives or a list written
	 * without it.
	 */
	public static void writeToParcel(Bucket bucket, Parcel parcel, int flags) {
		int i = b_2.a(parcel);
		b_2.a(parcel, 1, bucket.e2());
		b_2.a(parcel, 2, bucket.f2());
		b_2.a(parcel, 3, bucket.a2(), flags, false);
		b_2.b(parcel, 4, bucket.c2());
		b_2.c(parcel, 5, bucket.Z1(), false);
		b_2.b(parcel, 6, bucket.Y1());
		b_2.a(parcel, 7, bucket.d2());
		b_2.b(parcel, 1000, bucket.b2());
		b_2.b(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		Session session = null;
		ArrayList dataSets = null;
		long field1Value = 0L;

		long field2Value = 0L;
		boolean flag = false;
		int end = a_2.a(parcel);
		int type = 0;
		int field6Value = 0;
		int versionCode = 0;

		// Fields may arrive in any order. An absent field keeps its initial value: both longs stay
		// 0L, session and dataSets stay null, the ints stay 0 and flag stays false.
		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					a_2.f(parcel, header);
					break;

				case 1:
					field1Value = a_2.l(parcel, header);
					break;

				case 2:
					field2Value = a_2.l(parcel, header);
					break;

				case 3:
					session = (Session) a_2.a(parcel, header, Session.CREATOR);
					break;

				case 4:
					type = a_2.j(parcel, header);
					break;

				case 5:
					dataSets = a_2.c(parcel, header, DataSet.CREATOR);
					break;

				case 6:
					field6Value = a_2.j(parcel, header);
					break;

				case 7:
					flag = a_2.g(parcel, header);
					break;

				case 1000:
					versionCode = a_2.j(parcel, header);
					break;
			}
		}
		// The loop exits only at or past end, so inequality means it read beyond end.
		if(parcel.dataPosition() != end) {
			throw new a_2.a_3((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			// Constructor arguments follow ids 1000, 1, 2, 3, 4, 5, 6, 7.
			return new Bucket(versionCode, field1Value, field2Value, session, type, dataSets, field6Value, flag);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new Bucket[i];
	}
}
