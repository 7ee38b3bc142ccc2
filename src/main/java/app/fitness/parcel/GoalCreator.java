/*
 * Converts a Goal to and from SafeParcel form, nesting its recurrence and three objective types as
 * inner parcelables whose CREATORs parse them in turn. writeGoal passes the caller's flags down to
 * each nested write. createFromParcel collects two longs, a list, an int and up to four nested
 * objects by id before calling the Goal constructor. Nested objects that are absent stay null and
 * the list stays empty.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class GoalCreator implements Parcelable.Creator {
    public static void writeGoal(Goal goal, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, goal.c2());
        SafeParcelWriter.writeLong(parcel, 2, goal.d2());
        SafeParcelWriter.writeList(parcel, 3, goal.e2(), false);
        // With the final argument false a null nested object is omitted entirely, so on reading
        // the matching local stays null.
        SafeParcelWriter.writeParcelable(parcel, 4, goal.a2(), flags, false);
        SafeParcelWriter.writeInt(parcel, 5, goal.Z1());
        SafeParcelWriter.writeParcelable(parcel, 6, goal.f2(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, goal.g2(), flags, false);
        // The version code is written before id 8; the reader matches fields by id, not by
        // position, so this order does not affect parsing.
        SafeParcelWriter.writeInt(parcel, 1000, goal.b2());
        SafeParcelWriter.writeParcelable(parcel, 8, goal.h2(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Created up front so a Goal built from a parcel without id 3 receives an empty list
        // rather than null.
        ArrayList list = new ArrayList();
        Goal.FrequencyObjective frequencyObjective = null;
        Goal.DurationObjective durationObjective = null;
        Goal.MetricObjective metricObjective = null;
        Goal.Recurrence recurrence = null;
        int field5 = 0;
        long field1 = 0;
        long field2 = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    // readList appends into the existing list, resolving element classes with this
                    // creator's class loader, so a repeated id 3 adds to the same list instead of
                    // replacing it.
                    SafeParcelReader.readList(parcel, header, list, GoalCreator.class.getClassLoader());
                    break;
                case 4:
                    // createParcelable hands the nested bytes to the given CREATOR and advances
                    // past the field; a second occurrence of the same id replaces the earlier
                    // object.
                    recurrence = SafeParcelReader.createParcelable(parcel, header, Goal.Recurrence.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    metricObjective = SafeParcelReader.createParcelable(parcel, header, Goal.MetricObjective.CREATOR);
                    break;
                case 7:
                    durationObjective = SafeParcelReader.createParcelable(parcel, header, Goal.DurationObjective.CREATOR);
                    break;
                case 8:
                    frequencyObjective = SafeParcelReader.createParcelable(parcel, header, Goal.FrequencyObjective.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new Goal(versionCode, field1, field2, list, recurrence, field5, metricObjective, durationObjective, frequencyObjective);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal[size];
    }
}
