/*
 * Writes and reads a Goal.MetricObjective in SafeParcel form: a string under id 1, two doubles
 * under ids 2 and 3, and a version code under id 1000. createFromParcel dispatches on the id in
 * each header and, after the loop, checks that it stopped exactly at the object end before
 * building the objective.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MetricObjectiveCreator implements Parcelable.Creator {
    public static void writeMetricObjective(Goal.MetricObjective objective, Parcel parcel) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null string is left out instead of written as an empty field, so
        // the reader then keeps field1 at null.
        SafeParcelWriter.writeString(parcel, 1, objective.Y1(), false);
        SafeParcelWriter.writeDouble(parcel, 2, objective.getValue());
        SafeParcelWriter.writeDouble(parcel, 3, objective.a2());
        SafeParcelWriter.writeInt(parcel, 1000, objective.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both doubles default to 0.0 when their ids are absent, which cannot be told apart from a
        // written 0.0.
        double value = 0.0d;
        double field3 = 0.0d;
        int versionCode = 0;
        String field1 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                field1 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                value = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        if (parcel.dataPosition() == end) {
            // The constructor takes version, then id 1, id 2 and id 3, which differs from the
            // declaration order of the locals above.
            return new Goal.MetricObjective(versionCode, field1, value, field3);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal.MetricObjective[size];
    }
}
