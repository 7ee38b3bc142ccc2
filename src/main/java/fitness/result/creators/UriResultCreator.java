/*
 * Converts zzl results to and from a Parcel as SafeParcel fields: the Uri from Y1() as field 1,
 * the status as field 2 and Z1() as field 1000. The Uri and the Status are both nested
 * parcelables, and each is read back through its own CREATOR within the field's length.
 */
package fitness.result.creators;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzl;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class UriResultCreator implements Parcelable.Creator {
	public static void writeResult(zzl result, Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, result.Y1(), flags, false);
		SafeParcelWriter.writeParcelable(dest, 2, result.getStatus(), flags, false);
		SafeParcelWriter.writeInt(dest, 1000, result.Z1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		Uri uri = null;
		Status status = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				// Uri.CREATOR is the platform's own Parcelable creator, so the nested Uri uses
				// Android's Uri parcel format inside the SafeParcel field.
				uri = SafeParcelReader.createParcelable(in, type, Uri.CREATOR);
				break;
			case 2:
				status = SafeParcelReader.createParcelable(in, type, Status.CREATOR);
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
		return new zzl(version, uri, status);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzl[size];
	}
}
