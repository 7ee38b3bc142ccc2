package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.fitness.result.zzp;

import java.util.ArrayList;

import vendor.services.android.play.common.serialization.parcel.ParcelReader;
import vendor.services.android.play.common.serialization.parcel.ParcelReader.ParcelReadException;
import vendor.services.android.play.common.serialization.parcel.ParcelWriter;
import vendor.tools.text.format.MessageFormatter;

/**
 * Id 1 carries a single DataHolder and id 2 a list of them, both built with DataHolder.CREATOR.
 * Version is id 1000.
 */
public class DataHolderResultCreator implements Parcelable.Creator {
	public static void writeResult(zzp result, Parcel dest, int flags) {
		int iCcnt = ParcelWriter.beginObject(dest);
		ParcelWriter.writeParcelable(dest, 1, result.Z1(), flags, false);
		ParcelWriter.writeTypedList(dest, 2, result.a2(), false);
		ParcelWriter.writeInt(dest, 1000, result.Y1());
		ParcelWriter.endObject(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = ParcelReader.readHeader(in);
		DataHolder dataHolder = null;
		// This is null, not an empty list, when field 2 is absent.
		ArrayList<DataHolder> dataHolders = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				dataHolder = ParcelReader.createParcelable(in, type, DataHolder.CREATOR);
				break;
			case 2:
				dataHolders = ParcelReader.readTypedList(in, type, DataHolder.CREATOR);
				break;
			case 1000:
				version = ParcelReader.readInt(in, type);
				break;
			default:
				ParcelReader.skipField(in, type);

			}
		}
		// Landing anywhere but end means a field overran its size, and the parcel is rejected.
		if (in.dataPosition() != end)
			throw new ParcelReadException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new zzp(version, dataHolder, dataHolders);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzp[size];
	}
}
