/*
 * Converts zzp results to and from a Parcel as SafeParcel fields. Unlike the other results here,
 * it carries no Status: only a single DataHolder from Z1() as field 1, a typed list of DataHolder
 * from a2() as field 2, and Y1() as field 1000. createFromParcel uses DataHolder.CREATOR both for
 * the single field and for each list element.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.fitness.result.zzp;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class DataHolderResultCreator implements Parcelable.Creator {
	public static void writeResult(zzp result, Parcel dest, int flags) {
		int iCcnt = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 1, result.Z1(), flags, false);
		SafeParcelWriter.writeTypedList(dest, 2, result.a2(), false);
		SafeParcelWriter.writeInt(dest, 1000, result.Y1());
		SafeParcelWriter.finishObjectHeader(dest, iCcnt);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		int version = 0, end = SafeParcelReader.validateObjectHeader(in);
		DataHolder dataHolder = null;
		ArrayList<DataHolder> dataHolders = null;
		while (in.dataPosition() < end) {
			int type = in.readInt();
			switch (65535 & type) {
			case 1:
				dataHolder = SafeParcelReader.createParcelable(in, type, DataHolder.CREATOR);
				break;
			case 2:
				dataHolders = SafeParcelReader.createTypedList(in, type, DataHolder.CREATOR);
				break;
			case 1000:
				version = SafeParcelReader.readInt(in, type);
				break;
			default:
				SafeParcelReader.skipUnknownField(in, type);

			}
		}
		// After the loop the position can differ from end only by being past it, which means the
		// last field read ran over the object's bounds; in that case a ParseException reports the
		// end offset.
		if (in.dataPosition() != end)
			throw new ParseException(
					MessageFormatter.format(37, "Overread allowed size end=", end), in);
		return new zzp(version, dataHolder, dataHolders);
	}

	@Override
	public Object[] newArray(int size) {
		return new zzp[size];
	}
}
