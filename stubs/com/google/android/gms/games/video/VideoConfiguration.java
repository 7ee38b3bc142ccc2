// Stand-in for the Play-services class VideoConfiguration: holds what its creator in the app writes and reads.
package com.google.android.gms.games.video;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.video.parcel.VideoConfigurationCreator;

public class VideoConfiguration implements Parcelable {
    public static final Parcelable.Creator<VideoConfiguration> CREATOR = new VideoConfigurationCreator();

    private final int version;
    private final int vId;
    private final int aId;
    private final String dId;
    private final String fId;
    private final String fName;
    private final String fType;
    private final boolean udOnly;

    public VideoConfiguration(int version, int vId, int aId, String dId, String fId, String fName, String fType, boolean udOnly) {
        this.version = version;
        this.vId = vId;
        this.aId = aId;
        this.dId = dId;
        this.fId = fId;
        this.fName = fName;
        this.fType = fType;
        this.udOnly = udOnly;
    }

    public int Z1() { return vId; }
    public int Y1() { return aId; }
    public String a2() { return dId; }
    public String c2() { return fId; }
    public String d2() { return fName; }
    public String e2() { return fType; }
    public boolean f2() { return udOnly; }
    public int b2() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { VideoConfigurationCreator.writeVideoConfiguration(this, dest); }
}
