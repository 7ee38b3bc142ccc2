package fitness.result.creators;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzl;

import vendor.services.android.play.common.serialization.parcel.ParcelReader;
import vendor.services.android.play.common.serialization.parcel.ParcelReader.ParcelReadException;
import vendor.services.android.play.common.serialization.parcel.ParcelWriter;
import vendor.tools.text.format.MessageFormatter;

/**
 * Ids here are 1 uri, 2 status and 1000 version. This is not the same mapping as
 * BundleResultCreator, so reader and writer must change together.
 */
public class UriResultCreator implements Parcelable.Creator {
	public static void writeResult(zzl result, Parcel dest, int flags) {
		int iCcnt = ParcelWriter.beginObject(dest);
		ParcelWriter.writeParcelable(dest, 1, result.Y1(), flags, false);
		ParcelWriter.writeParcelable(dest, 2, result.getStatus(), flags, false);
		ParcelWriter.writeInt(dest, 1000, result.Z1());
		ParcelWriter.endObject(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = ParcelReader.readHeader(in);
		Uri uri = null;
		Status status = null;
		// A repeated id keeps only the last value read, and absent fields leave uri or status
		// null.
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				uri = ParcelReader.createParcelable(in, type, Uri.CREATOR);
				break;
			case 2:
				status = ParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 1000:
				version = ParcelReader.readInt(in, type);
				break;
			default:
				ParcelReader.skipField(in, type);

			}
		}
		// The position must land exactly on end. Anything else throws ParcelReadException instead
		// of returning a partly read zzl.
		if (in.dataPosition() != end)
			throw new ParcelReadException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new zzl(version, uri, status);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzl[size];
	}
}
