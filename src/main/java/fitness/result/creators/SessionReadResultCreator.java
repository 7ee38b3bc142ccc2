/*
 * Converts SessionReadResult to and from a Parcel as SafeParcel fields: a typed list of Session
 * from Y1() as field 1, a typed list of zzac from a2() as field 2, the status as field 3 and Z1()
 * as field 1000. Each list is written and rebuilt element by element with its own CREATOR,
 * independently of the other.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzac;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class SessionReadResultCreator implements Parcelable.Creator {
	public static void writeResult(SessionReadResult result,
			Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeTypedList(dest, 1, result.Y1(), false);
		SafeParcelWriter.writeTypedList(dest, 2, result.a2(), false);
		SafeParcelWriter.writeParcelable(dest, 3, result.getStatus(), flags, false);
		SafeParcelWriter.writeInt(dest, 1000, result.Z1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		// validateObjectHeader reads the object header and returns the absolute end offset, so the
		// loop below compares against a position, not a length.
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		Status status = null;
		ArrayList<Session> sessions = null;
		ArrayList<zzac> combined = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				sessions = SafeParcelReader.createTypedList(in, type, Session.CREATOR);
				break;
			case 2:
				combined = SafeParcelReader.createTypedList(in, type, zzac.CREATOR);
				break;
			case 3:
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
		// The constructor takes its arguments in the order version, sessions, zzac list, status,
		// which differs from the field id order of 1, 2, 3.
		return new SessionReadResult(version, sessions, combined, status);
	}

	@Override
	public Object[] newArray(int size) {
		return new SessionReadResult[size];
	}
}
