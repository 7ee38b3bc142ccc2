// Stand-in for the Cast framework class com.google.android.gms.cast.framework.media.NotificationOptions: holds the
// values its creator in the app (NotificationOptionsCreator) writes and reads, by field id.
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.cast.remote.media.NotificationOptionsCreator;

/**
 * Holds every value as given, with no Builder, and parcels through the app's
 * NotificationOptionsCreator rather than the library's own writer. Both the CREATOR and
 * writeToParcel use that class, so a parcel this stub writes can be read back only by that class.
 * The int values are kept in one array indexed by their constructor position (slots 1 and 6 to 32;
 * slots 0 and 2 to 5 stay zero), and each accessor reads one fixed slot. For example, m2 returns
 * slot 6, which holds field6.
 */
public class NotificationOptions implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<NotificationOptions> CREATOR = new NotificationOptionsCreator();

    private final int[] fields = new int[33];
    private final List<String> actions;
    private final int[] compatActionIndices;
    private final long skipStepMs;
    private final String targetActivityClassName;

    public NotificationOptions(int field1, List<String> actions, int[] compatActionIndices, long skipStepMs, String targetActivityClassName, int field6, int field7, int field8, int field9, int field10, int field11, int field12, int field13, int field14, int field15, int field16, int field17, int field18, int field19, int field20, int field21, int field22, int field23, int field24, int field25, int field26, int field27, int field28, int field29, int field30, int field31, int field32) {
        this.actions = actions;
        this.compatActionIndices = compatActionIndices;
        this.skipStepMs = skipStepMs;
        this.targetActivityClassName = targetActivityClassName;
        fields[1] = field1;
        fields[6] = field6;
        fields[7] = field7;
        fields[8] = field8;
        fields[9] = field9;
        fields[10] = field10;
        fields[11] = field11;
        fields[12] = field12;
        fields[13] = field13;
        fields[14] = field14;
        fields[15] = field15;
        fields[16] = field16;
        fields[17] = field17;
        fields[18] = field18;
        fields[19] = field19;
        fields[20] = field20;
        fields[21] = field21;
        fields[22] = field22;
        fields[23] = field23;
        fields[24] = field24;
        fields[25] = field25;
        fields[26] = field26;
        fields[27] = field27;
        fields[28] = field28;
        fields[29] = field29;
        fields[30] = field30;
        fields[31] = field31;
        fields[32] = field32;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] Z1() {
        return compatActionIndices;
    }

    public long l2() {
        return skipStepMs;
    }

    public String p2() {
        return targetActivityClassName;
    }

    public int q2() {
        return fields[1];
    }

    public int m2() {
        return fields[6];
    }

    public int n2() {
        return fields[7];
    }

    public int e2() {
        return fields[8];
    }

    public int f2() {
        return fields[9];
    }

    public int j2() {
        return fields[10];
    }

    public int k2() {
        return fields[11];
    }

    public int d2() {
        return fields[12];
    }

    public int b2() {
        return fields[13];
    }

    public int c2() {
        return fields[14];
    }

    public int i2() {
        return fields[15];
    }

    public int g2() {
        return fields[16];
    }

    public int h2() {
        return fields[17];
    }

    public int a2() {
        return fields[18];
    }

    public int r2() {
        return fields[19];
    }

    public int Y1() {
        return fields[20];
    }

    public int o2() {
        return fields[21];
    }

    public int s2() {
        return fields[22];
    }

    public int t2() {
        return fields[23];
    }

    public int u2() {
        return fields[24];
    }

    public int v2() {
        return fields[25];
    }

    public int w2() {
        return fields[26];
    }

    public int x2() {
        return fields[27];
    }

    public int y2() {
        return fields[28];
    }

    public int z2() {
        return fields[29];
    }

    public int A2() {
        return fields[30];
    }

    public int B2() {
        return fields[31];
    }

    public int C2() {
        return fields[32];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        NotificationOptionsCreator.writeOptions(this, dest);
    }
}
