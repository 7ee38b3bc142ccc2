package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class BleDeviceCreator implements Parcelable.Creator {
	/**
	 * Ids 1 to 4 and 1000 must match the cases below. The reader dispatches by id, so the write
	 * order does not matter to it.
	 */
	public static void writeToParcel(BleDevice bleDevice, Parcel parcel){
		int i = b_2.a(parcel);
		b_2.a(parcel, 1, bleDevice.Y1(), false);
		b_2.a(parcel, 2, bleDevice.getName(), false);
		b_2.b(parcel, 3, bleDevice.a2(), false);
		b_2.c(parcel, 4, bleDevice.Z1(), false);
		b_2.b(parcel, 1000, bleDevice.b2());
		b_2.b(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		ArrayList dataTypes = null;
		String field1Value = null;
		String name = null;
		int end = a_2.a(parcel);
		ArrayList ability = null;
		int versionCode = 0;
		// Fields may come in any order. Fields 1 to 4 stay null if absent, and versionCode stays
		// 0.
		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					a_2.f(parcel, header);
					break;

				case 1:
					field1Value = a_2.s(parcel, header);
					break;

				case 2:
					name = a_2.s(parcel, header);
					break;

				case 3:
					ability = a_2.c(parcel, header);
					break;

				case 4:
					dataTypes = a_2.c(parcel, header, DataType.CREATOR);
					break;

				case 1000:
					versionCode = a_2.j(parcel, header);
					break;
			}
		}
		// Reaching here with a different position means the loop read past the end.
		if(parcel.dataPosition() != end) {
			throw new a_2.a_3((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			return new BleDevice(versionCode, field1Value, name, ability, dataTypes);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new BleDevice[i];
	}
}
