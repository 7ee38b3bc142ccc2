/*
 * Converts GoalsResult to and from a Parcel as SafeParcel fields: the status as field 1, the Y1()
 * list of Goal as field 2 and Z1() as field 1000. The write side and the switch in
 * createFromParcel must use the same ids, because each field is matched by id and not by position.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.result.GoalsResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class GoalsResultCreator implements Parcelable.Creator {
	/**
	 * Compared with some sibling creators the accessors are swapped: here Y1() feeds the list
	 * field and Z1() feeds field 1000.
	 */
	public static void writeResult(GoalsResult result, Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, result.getStatus(), flags, false);
		SafeParcelWriter.writeTypedList(dest, 2, result.Y1(), false);
		SafeParcelWriter.writeInt(dest, 1000, result.Z1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		Status status = null;
		ArrayList<Goal> goals = null;
		// The loop stops at the end offset from validateObjectHeader, which keeps reads inside
		// this object even when more data follows in the same Parcel.
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				status = SafeParcelReader.createParcelable(in, type, Status.CREATOR);
				break;
			case 2:
				goals = SafeParcelReader.createTypedList(in, type, Goal.CREATOR);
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
		return new GoalsResult(version, status, goals);
	}

	@Override
	public Object[] newArray(int size) {
		return new GoalsResult[size];
	}
}
