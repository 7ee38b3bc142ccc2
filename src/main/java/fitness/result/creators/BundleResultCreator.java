/*
 * Converts zzj results to and from a Parcel as SafeParcel fields: the status as field 1, the
 * Bundle from Z1() as field 2 and Y1() as field 1000. The reader loops until the header's end
 * position, so field order in the stream does not matter, and an absent field leaves its local at
 * null or, for version, at 0.
 */
package fitness.result.creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzj;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class BundleResultCreator implements Parcelable.Creator {
	public static void writeResult(zzj result, Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, result.getStatus(), flags, false);
		SafeParcelWriter.writeBundle(dest, 2, result.Z1(), false);
		SafeParcelWriter.writeInt(dest, 1000, result.Y1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		Status status = null;
		Bundle bundle = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				status = SafeParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 2:
				bundle = SafeParcelReader.createBundle(in, type);
				break;
			case 1000:
				version = SafeParcelReader.readInt(in, type);
				break;
			default:
				// A field id other than 1, 2 or 1000, such as 5, is skipped by its encoded length
				// rather than causing a failure, so parcels that carry extra fields still read.
				SafeParcelReader.skipUnknownField(in, type);

			}
		}
		if (in.dataPosition() != end)
			throw new ParseException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new zzj(version, status, bundle);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzj[size];
	}
}
