/*
 * Converts zzt results to and from a Parcel in the SafeParcel layout, which stores tagged fields
 * inside an object header that records the object's length. writeResult writes the status as field
 * 1, Z1() as field 2, a2() as field 3 and Y1() as field 1000. createFromParcel reads those same
 * ids back in any order and passes them to the zzt constructor.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzt;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class BooleanLongResultCreator implements Parcelable.Creator {
	public static void writeResult(zzt result, Parcel dest, int flags) {
		// beginObjectHeader returns the position of a placeholder size that finishObjectHeader
		// later fills in, so these two calls must bracket every field write.
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, result.getStatus(), flags, false);
		SafeParcelWriter.writeLong(dest, 2, result.Z1());
		SafeParcelWriter.writeBooleanObject(dest, 3, result.a2(), false);
		SafeParcelWriter.writeInt(dest, 1000, result.Y1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		Boolean aBoolean = null;
		Status status = null;
		long aLong = 0L;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			// Only the low 16 bits of the header int name the field, and the whole header is
			// passed on so the reader can find the field's length.
			switch (65535 & type) {
			case 1:
				status = SafeParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 2:
				aLong = SafeParcelReader.readLong(in, type);
				break;
			case 3:
				aBoolean = SafeParcelReader.readBooleanObject(in, type);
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
		return new zzt(version, status, aLong, aBoolean);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzt[size];
	}
}
