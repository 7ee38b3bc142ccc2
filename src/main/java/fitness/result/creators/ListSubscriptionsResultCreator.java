/*
 * Converts ListSubscriptionsResult to and from a Parcel as SafeParcel fields. Here the typed list
 * of Subscription is field 1 and the status is field 2, the reverse of the status-first order in
 * most sibling creators, and Z1() is written as field 1000.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class ListSubscriptionsResultCreator implements Parcelable.Creator {
	public static void writeResult(ListSubscriptionsResult result, Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		// The field ids here must match the cases in createFromParcel; if the status were written
		// as id 1, the reader would try to parse it with Subscription.CREATOR.
		SafeParcelWriter.writeTypedList(dest, 1, result.Y1(), false);
		SafeParcelWriter.writeParcelable(dest, 2, result.getStatus(), flags, false);
		SafeParcelWriter.writeInt(dest, 1000, result.Z1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		ArrayList<Subscription> list = null;
		Status status = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				list = SafeParcelReader.createTypedList(in, type, Subscription.CREATOR);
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
		// If field 1 is absent, the list passed on stays null rather than empty, and the status
		// likewise stays null.
		return new ListSubscriptionsResult(version, list, status);
	}

	@Override
	public Object[] newArray(int size) {
		return new ListSubscriptionsResult[size];
	}
}
