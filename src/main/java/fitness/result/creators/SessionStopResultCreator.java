package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionStopResult;

import java.util.ArrayList;

import vendor.services.android.play.common.serialization.parcel.ParcelReader;
import vendor.services.android.play.common.serialization.parcel.ParcelReader.ParcelReadException;
import vendor.services.android.play.common.serialization.parcel.ParcelWriter;
import vendor.tools.text.format.MessageFormatter;

/**
 * Field ids start at 2 here: 2 status, 3 session list and 1000 version. There is no id 1, so a tag
 * carrying id 1 falls to the skip branch.
 */
public class SessionStopResultCreator implements Parcelable.Creator {
	public static void writeResult(SessionStopResult
			stopResult, Parcel dest, int flags) {
		int iCcnt = ParcelWriter.beginObject(dest);
		ParcelWriter.writeParcelable(dest, 2, stopResult.getStatus(), flags, false);
		ParcelWriter.writeTypedList(dest, 3, stopResult.Y1(), false);
		ParcelWriter.writeInt(dest, 1000, stopResult.Z1());
		ParcelWriter.endObject(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = ParcelReader.readHeader(in);
		Status status = null;
		ArrayList<Session> list = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			// Ids 2 and 3 must stay in step with writeResult. Renumbering only one side sends the
			// field to skipField and leaves it null.
			switch (65535 & type) {
			case 2:
				status = ParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 3:
				list = ParcelReader.readTypedList(in, type, Session.CREATOR);
				break;
			case 1000:
				version = ParcelReader.readInt(in, type);
				break;
			default:
				ParcelReader.skipField(in, type);

			}
		}
		// Reading past end is rejected rather than returned as a partial result.
		if (in.dataPosition() != end)
			throw new ParcelReadException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new SessionStopResult(version, status, list);
	}

	@Override
	public Object[] newArray(int size) {
		return new SessionStopResult[size];
	}
}
