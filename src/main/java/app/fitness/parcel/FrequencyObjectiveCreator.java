package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A frequency goal is stored as one int under id 1, plus the version code under id 1000.
 */
public class FrequencyObjectiveCreator implements Parcelable.Creator {
    public static void writeFrequencyObjective(Goal.FrequencyObjective objective, Parcel parcel) {
        int headerPosition = b_2.a(parcel);
        b_2.b(parcel, 1, objective.Y1());
        b_2.b(parcel, 1000, objective.Z1());
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        int versionCode = 0;
        // If id 1 is absent, frequency stays 0 and the constructor still runs.
        int frequency = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                frequency = a_2.j(parcel, header);
            } else if (fieldId != 1000) {
                a_2.f(parcel, header);
            } else {
                versionCode = a_2.j(parcel, header);
            }
        }
        if (parcel.dataPosition() == end) {
            return new Goal.FrequencyObjective(versionCode, frequency);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal.FrequencyObjective[size];
    }
}
