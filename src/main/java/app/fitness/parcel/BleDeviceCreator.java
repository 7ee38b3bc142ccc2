/*
 * Converts a BleDevice to and from the SafeParcel layout. writeToParcel stores five tagged fields
 * inside one object header, and createFromParcel reads tagged fields in whatever order they arrive
 * until the header's end, then passes them to the BleDevice constructor. The field ids used when
 * writing (1 to 4 and 1000) must match the reader's cases, or values land in the wrong constructor
 * slot or are skipped.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BleDeviceCreator implements Parcelable.Creator {
	public static void writeToParcel(BleDevice bleDevice, Parcel parcel){
		// i is the header start that finishObjectHeader needs to fill in the object's size, so
		// every field write must sit between these two calls.
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeString(parcel, 1, bleDevice.Y1(), false);
		SafeParcelWriter.writeString(parcel, 2, bleDevice.getName(), false);
		SafeParcelWriter.writeStringList(parcel, 3, bleDevice.a2(), false);
		SafeParcelWriter.writeTypedList(parcel, 4, bleDevice.Z1(), false);
		SafeParcelWriter.writeInt(parcel, 1000, bleDevice.b2());
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		// Fields absent from the parcel keep these defaults, so an object written without field
		// 1000 comes back with version code 0.
		ArrayList dataTypes = null;
		String field1Value = null;
		String name = null;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		ArrayList ability = null;
		int versionCode = 0;
		while(parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the field id is held in the low 16 bits of the header
			switch(0xffff & header) {
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;

				case 1:
					field1Value = SafeParcelReader.createString(parcel, header);
					break;

				case 2:
					name = SafeParcelReader.createString(parcel, header);
					break;

				case 3:
					ability = SafeParcelReader.createStringList(parcel, header);
					break;

				case 4:
					dataTypes = SafeParcelReader.createTypedList(parcel, header, DataType.CREATOR);
					break;

				case 1000:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
			}
		}
		if(parcel.dataPosition() != end) {
			throw new SafeParcelReader.ParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
		} else {
			return new BleDevice(versionCode, field1Value, name, ability, dataTypes);
		}
	}

	@Override
	public Object[] newArray(int i) {
		return new BleDevice[i];
	}
}
