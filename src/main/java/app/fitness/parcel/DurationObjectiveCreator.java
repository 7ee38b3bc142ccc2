/*
 * Writes and reads a Goal.DurationObjective as a SafeParcel object holding a long under id 1 and
 * an int version code under id 1000. createFromParcel loops over field headers up to the end
 * position from validateObjectHeader and builds the objective once the position lands exactly on
 * that end.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DurationObjectiveCreator implements Parcelable.Creator {
    public static void writeDurationObjective(Goal.DurationObjective objective, Parcel parcel) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, objective.getDuration());
        SafeParcelWriter.writeInt(parcel, 1000, objective.Y1());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long duration = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                duration = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        if (parcel.dataPosition() == end) {
            return new Goal.DurationObjective(versionCode, duration);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal.DurationObjective[size];
    }
}
