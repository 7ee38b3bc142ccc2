/*
 * Converts SessionStopResult to and from a Parcel as SafeParcel fields, using id 2 for the status,
 * id 3 for the typed list of Session from Y1(), and id 1000 for Z1(). Id 1 is neither written nor
 * read.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionStopResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class SessionStopResultCreator implements Parcelable.Creator {
	public static void writeResult(SessionStopResult
			stopResult, Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 2, stopResult.getStatus(), flags, false);
		SafeParcelWriter.writeTypedList(dest, 3, stopResult.Y1(), false);
		SafeParcelWriter.writeInt(dest, 1000, stopResult.Z1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		Status status = null;
		ArrayList<Session> list = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			// A field with id 1, if one appears in the stream, falls to the default branch and is
			// skipped by its length.
			switch (65535 & type) {
			case 2:
				status = SafeParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 3:
				list = SafeParcelReader.createTypedList(in, type, Session.CREATOR);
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
		// Either object argument may be null when its field was absent, and the version is 0 if
		// field 1000 was missing.
		return new SessionStopResult(version, status, list);
	}

	@Override
	public Object[] newArray(int size) {
		return new SessionStopResult[size];
	}
}
