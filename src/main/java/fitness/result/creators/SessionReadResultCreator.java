package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzac;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.util.ArrayList;

import vendor.services.android.play.common.serialization.parcel.ParcelReader;
import vendor.services.android.play.common.serialization.parcel.ParcelReader.ParcelReadException;
import vendor.services.android.play.common.serialization.parcel.ParcelWriter;
import vendor.tools.text.format.MessageFormatter;

/**
 * There are three payload fields: 1 sessions, 2 zzac list and 3 status, plus 1000 version. The
 * constructor takes them in the order sessions, zzac list, status.
 */
public class SessionReadResultCreator implements Parcelable.Creator {
	public static void writeResult(SessionReadResult result,
			Parcel dest, int flags) {
		int iCcnt = ParcelWriter.beginObject(dest);
		ParcelWriter.writeTypedList(dest, 1, result.Y1(), false);
		ParcelWriter.writeTypedList(dest, 2, result.a2(), false);
		ParcelWriter.writeParcelable(dest, 3, result.getStatus(), flags, false);
		ParcelWriter.writeInt(dest, 1000, result.Z1());
		ParcelWriter.endObject(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = ParcelReader.readHeader(in);
		Status status = null;
		ArrayList<Session> sessions = null;
		// This is read with zzac.CREATOR and stays null if field 2 is absent.
		ArrayList<zzac> combined = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			// Wire order does not matter. Each id is matched by its low 16 bits, and a repeated id
			// keeps the last value.
			switch (65535 & type) {
			case 1:
				sessions = ParcelReader.readTypedList(in, type, Session.CREATOR);
				break;
			case 2:
				combined = ParcelReader.readTypedList(in, type, zzac.CREATOR);
				break;
			case 3:
				status = ParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 1000:
				version = ParcelReader.readInt(in, type);
				break;
			default:
				ParcelReader.skipField(in, type);

			}
		}
		// The read must stop exactly at end, and overreading throws.
		if (in.dataPosition() != end)
			throw new ParcelReadException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new SessionReadResult(version, sessions, combined, status);
	}

	@Override
	public Object[] newArray(int size) {
		return new SessionReadResult[size];
	}
}
