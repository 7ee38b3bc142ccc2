package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A metric goal is stored as a string under id 1 and two doubles under ids 2 and 3, plus the
 * version code under id 1000.
 */
public class MetricObjectiveCreator implements Parcelable.Creator {
    public static void writeMetricObjective(Goal.MetricObjective objective, Parcel parcel) {
        int headerPosition = b_2.a(parcel);
        b_2.a(parcel, 1, objective.Y1(), false);
        b_2.a(parcel, 2, objective.getValue());
        b_2.a(parcel, 3, objective.a2());
        b_2.b(parcel, 1000, objective.Z1());
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        double value = 0.0d;
        double field3 = 0.0d;
        int versionCode = 0;
        // This stays null when id 1 is absent. The constructor receives null in that case.
        String field1 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                field1 = a_2.s(parcel, header);
            } else if (fieldId == 2) {
                // Ids 2 and 3 have the same type. If they were swapped on one side, nothing would
                // fail and the values would silently change places.
                value = a_2.q(parcel, header);
            } else if (fieldId == 3) {
                field3 = a_2.q(parcel, header);
            } else if (fieldId != 1000) {
                a_2.f(parcel, header);
            } else {
                versionCode = a_2.j(parcel, header);
            }
        }
        // The position must land exactly on end. A payload that claims too little room for its
        // fields throws a_3.
        if (parcel.dataPosition() == end) {
            return new Goal.MetricObjective(versionCode, field1, value, field3);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal.MetricObjective[size];
    }
}
