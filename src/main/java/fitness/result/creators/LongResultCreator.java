package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzv;

import vendor.services.android.play.common.serialization.parcel.ParcelReader;
import vendor.services.android.play.common.serialization.parcel.ParcelReader.ParcelReadException;
import vendor.services.android.play.common.serialization.parcel.ParcelWriter;
import vendor.tools.text.format.MessageFormatter;

/**
 * The layout matches BooleanLongResultCreator without id 3: 1 status, 2 long, 1000 version.
 */
public class LongResultCreator implements Parcelable.Creator {
	public static void writeResult(zzv result, Parcel dest, int flags) {
		int iCcnt = ParcelWriter.beginObject(dest);
		ParcelWriter.writeParcelable(dest, 1, result.getStatus(), flags, false);
		ParcelWriter.writeLong(dest, 2, result.Z1());
		ParcelWriter.writeInt(dest, 1000, result.Y1());
		ParcelWriter.endObject(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = ParcelReader.readHeader(in);
		Status status = null;
		// This stays 0 if field 2 is absent, so a missing value and a written 0 read the same.
		long aLong = 0L;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				status = ParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 2:
				aLong = ParcelReader.readLong(in, type);
				break;
			case 1000:
				version = ParcelReader.readInt(in, type);
				break;
			default:
				ParcelReader.skipField(in, type);

			}
		}
		// Stopping past end means a field overran its size, so reading throws.
		if (in.dataPosition() != end)
			throw new ParcelReadException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new zzv(version, status, aLong);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzv[size];
	}
}
