// Stand-in for the Play-services class BleDevicesResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import fitness.result.creators.BleDevicesResultCreator;
import java.util.ArrayList;

/**
 * Only Parcelable here; the Play-services BleDevicesResult also implements Result, so this stub is
 * not usable as a Result.
 */
public class BleDevicesResult implements Parcelable {
    public static final Parcelable.Creator<BleDevicesResult> CREATOR = new BleDevicesResultCreator();

    private final int version;
    private final ArrayList<BleDevice> bleDevices;
    private final Status status;

    public BleDevicesResult(int version, ArrayList<BleDevice> bleDevices, Status status) {
        this.version = version;
        this.bleDevices = bleDevices;
        this.status = status;
    }

    public ArrayList<BleDevice> Y1() { return bleDevices; }
    public Status getStatus() { return status; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BleDevicesResultCreator.write(this, dest, flags); }
}
