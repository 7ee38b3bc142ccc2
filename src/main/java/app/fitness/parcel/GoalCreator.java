package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Goal;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A Goal is stored as two longs, a list, an int and three optional nested objectives, each under a
 * fixed id.
 */
public class GoalCreator implements Parcelable.Creator {
    public static void writeGoal(Goal goal, Parcel parcel, int flags) {
        int headerPosition = b_2.a(parcel);
        b_2.a(parcel, 1, goal.c2());
        b_2.a(parcel, 2, goal.d2());
        b_2.d(parcel, 3, goal.e2(), false);
        b_2.a(parcel, 4, goal.a2(), flags, false);
        b_2.b(parcel, 5, goal.Z1());
        b_2.a(parcel, 6, goal.f2(), flags, false);
        b_2.a(parcel, 7, goal.g2(), flags, false);
        // The version code is written before id 8. The reader selects by id, not by position, so
        // only matching ids matter, not the write order.
        b_2.b(parcel, 1000, goal.b2());
        b_2.a(parcel, 8, goal.h2(), flags, false);
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        // This starts as an empty list, not null, and is passed to the id 3 read instead of being
        // assigned. A parcel without id 3 therefore still gives a non-null list.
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
                    field1 = a_2.l(parcel, header);
                    break;
                case 2:
                    field2 = a_2.l(parcel, header);
                    break;
                case 3:
                    // The loader of GoalCreator is used to resolve the element classes of the
                    // list.
                    a_2.a(parcel, header, list, GoalCreator.class.getClassLoader());
                    break;
                case 4:
                    // Nested objects are decoded by their own CREATOR. If their id is absent they
                    // stay null.
                    recurrence = (Goal.Recurrence) a_2.a(parcel, header, Goal.Recurrence.CREATOR);
                    break;
                case 5:
                    field5 = a_2.j(parcel, header);
                    break;
                case 6:
                    metricObjective = (Goal.MetricObjective) a_2.a(parcel, header, Goal.MetricObjective.CREATOR);
                    break;
                case 7:
                    durationObjective = (Goal.DurationObjective) a_2.a(parcel, header, Goal.DurationObjective.CREATOR);
                    break;
                case 8:
                    frequencyObjective = (Goal.FrequencyObjective) a_2.a(parcel, header, Goal.FrequencyObjective.CREATOR);
                    break;
                case 1000:
                    versionCode = a_2.j(parcel, header);
                    break;
                default:
                    a_2.f(parcel, header);
                    break;
            }
        }
        // Fields that were never seen keep their defaults: 0 for numbers, null for objects, and an
        // empty list for id 3.
        if (parcel.dataPosition() == end) {
            return new Goal(versionCode, field1, field2, list, recurrence, field5, metricObjective, durationObjective, frequencyObjective);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Goal[size];
    }
}
