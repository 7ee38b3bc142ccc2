// Stand-in for the Play-services class com.google.android.gms.common.data.DataHolder: rows of named
// columns, one Bundle per row, in a single window.
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class DataHolder implements Parcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) { return new DataHolder(in.createTypedArrayList(Bundle.CREATOR)); }

        @Override
        public DataHolder[] newArray(int size) { return new DataHolder[size]; }
    };

    private final ArrayList<Bundle> rows;

    public DataHolder(ArrayList<Bundle> rows) {
        this.rows = rows;
    }

    /**
     * The window index is ignored, and a missing column gives null or 0 from the Bundle; Play
     * services throws for an unknown column.
     */
    public String getString(String column, int row, int windowIndex) { return rows.get(row).getString(column); }
    public int getInteger(String column, int row, int windowIndex) { return rows.get(row).getInt(column); }
    public byte[] getByteArray(String column, int row, int windowIndex) { return rows.get(row).getByteArray(column); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeTypedList(rows); }
}
