/*
 * Converts zzv results to and from a Parcel with three SafeParcel fields: the status as 1, Z1() as
 * 2 and Y1() as 1000. createFromParcel collects the values in locals while walking the object's
 * fields and builds a zzv once it reaches the end offset.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzv;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class LongResultCreator implements Parcelable.Creator {
	public static void writeResult(zzv result, Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, result.getStatus(), flags, false);
		SafeParcelWriter.writeLong(dest, 2, result.Z1());
		SafeParcelWriter.writeInt(dest, 1000, result.Y1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		Status status = null;
		// Stays 0 when field 2 is missing, so the resulting object cannot tell a missing value
		// from a written zero.
		long aLong = 0L;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				status = SafeParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 2:
				aLong = SafeParcelReader.readLong(in, type);
				break;
			case 1000:
				version = SafeParcelReader.readInt(in, type);
				break;
			default:
				SafeParcelReader.skipUnknownField(in, type);

			}
		}
		if (in.dataPosition() != end)
			throw new ParseException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new zzv(version, status, aLong);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzv[size];
	}
}
