package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A duration goal is stored as one long under id 1, plus the version code under id 1000.
 */
public class DurationObjectiveCreator implements Parcelable.Creator {
    public static void writeDurationObjective(Goal.DurationObjective objective, Parcel parcel) {
        int headerPosition = b_2.a(parcel);
        b_2.a(parcel, 1, objective.getDuration());
        b_2.b(parcel, 1000, objective.Y1());
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        // If an id is missing, duration and versionCode stay 0.
        long duration = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                duration = a_2.l(parcel, header);
            } else if (fieldId != 1000) {
                a_2.f(parcel, header);
            } else {
                versionCode = a_2.j(parcel, header);
            }
        }
        if (parcel.dataPosition() == end) {
            return new Goal.DurationObjective(versionCode, duration);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal.DurationObjective[size];
    }
}
