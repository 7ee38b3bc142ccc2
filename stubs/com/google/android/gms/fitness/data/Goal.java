// Stand-in for the Play-services class Goal: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.DurationObjectiveCreator;
import app.fitness.parcel.FrequencyObjectiveCreator;
import app.fitness.parcel.GoalCreator;
import app.fitness.parcel.MetricObjectiveCreator;
import java.util.ArrayList;

public class Goal implements Parcelable {
    public static final Parcelable.Creator<Goal> CREATOR = new GoalCreator();

    private final int versionCode;
    private final long field1;
    private final long field2;
    private final ArrayList list;
    private final Goal.Recurrence recurrence;
    private final int field5;
    private final Goal.MetricObjective metricObjective;
    private final Goal.DurationObjective durationObjective;
    private final Goal.FrequencyObjective frequencyObjective;

    public Goal(int versionCode, long field1, long field2, ArrayList list, Goal.Recurrence recurrence, int field5, Goal.MetricObjective metricObjective, Goal.DurationObjective durationObjective, Goal.FrequencyObjective frequencyObjective) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.list = list;
        this.recurrence = recurrence;
        this.field5 = field5;
        this.metricObjective = metricObjective;
        this.durationObjective = durationObjective;
        this.frequencyObjective = frequencyObjective;
    }

    public long c2() { return field1; }
    public long d2() { return field2; }
    public ArrayList e2() { return list; }
    public Goal.Recurrence a2() { return recurrence; }
    public int Z1() { return field5; }
    public Goal.MetricObjective f2() { return metricObjective; }
    public Goal.DurationObjective g2() { return durationObjective; }
    public int b2() { return versionCode; }
    public Goal.FrequencyObjective h2() { return frequencyObjective; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { GoalCreator.writeGoal(this, dest, flags); }

    public static class DurationObjective implements Parcelable {
        public static final Parcelable.Creator<DurationObjective> CREATOR = new DurationObjectiveCreator();

        private final int versionCode;
        private final long duration;

        public DurationObjective(int versionCode, long duration) {
            this.versionCode = versionCode;
            this.duration = duration;
        }

        public long getDuration() { return duration; }
        public int Y1() { return versionCode; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { DurationObjectiveCreator.writeDurationObjective(this, dest); }
    }

    public static class FrequencyObjective implements Parcelable {
        public static final Parcelable.Creator<FrequencyObjective> CREATOR = new FrequencyObjectiveCreator();

        private final int versionCode;
        private final int frequency;

        public FrequencyObjective(int versionCode, int frequency) {
            this.versionCode = versionCode;
            this.frequency = frequency;
        }

        public int Y1() { return frequency; }
        public int Z1() { return versionCode; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { FrequencyObjectiveCreator.writeFrequencyObjective(this, dest); }
    }

    public static class MetricObjective implements Parcelable {
        public static final Parcelable.Creator<MetricObjective> CREATOR = new MetricObjectiveCreator();

        private final int versionCode;
        private final String field1;
        private final double value;
        private final double field3;

        public MetricObjective(int versionCode, String field1, double value, double field3) {
            this.versionCode = versionCode;
            this.field1 = field1;
            this.value = value;
            this.field3 = field3;
        }

        public String Y1() { return field1; }
        public double getValue() { return value; }
        public double a2() { return field3; }
        public int Z1() { return versionCode; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { MetricObjectiveCreator.writeMetricObjective(this, dest); }
    }

    /** Carries no fields: the app only passes it through parcels. */
    public static class Recurrence implements Parcelable {
        /**
         * createFromParcel reads nothing from the parcel and returns an empty Recurrence, whereas
         * the Play-services Goal.Recurrence carries a count and a time unit that its creator reads
         * back.
         */
        public static final Parcelable.Creator<Recurrence> CREATOR = new Parcelable.Creator<Recurrence>() {
            @Override
            public Recurrence createFromParcel(Parcel in) { return new Recurrence(); }

            @Override
            public Recurrence[] newArray(int size) { return new Recurrence[size]; }
        };

        @Override
        public int describeContents() { return 0; }

        /**
         * This writes nothing, where the Play-services Recurrence writes its count and unit.
         * Writing and reading stay in step only because CREATOR above also consumes nothing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) { }
    }
}
