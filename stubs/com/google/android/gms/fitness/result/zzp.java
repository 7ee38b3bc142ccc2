// Stand-in for the Play-services class zzp: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.data.DataHolder;
import fitness.result.creators.DataHolderResultCreator;
import java.util.ArrayList;

public class zzp implements Parcelable {
    public static final Parcelable.Creator<zzp> CREATOR = new DataHolderResultCreator();

    private final int version;
    private final DataHolder dataHolder;
    private final ArrayList<DataHolder> dataHolders;

    public zzp(int version, DataHolder dataHolder, ArrayList<DataHolder> dataHolders) {
        this.version = version;
        this.dataHolder = dataHolder;
        this.dataHolders = dataHolders;
    }

    public DataHolder Z1() { return dataHolder; }
    public ArrayList<DataHolder> a2() { return dataHolders; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataHolderResultCreator.writeResult(this, dest, flags); }
}
