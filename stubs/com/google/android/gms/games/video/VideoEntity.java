// Stand-in for the Play-services class VideoEntity: holds what its creator in the app writes and reads.
package com.google.android.gms.games.video;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.video.parcel.VideoEntityCreator;

public class VideoEntity implements Parcelable {
    public static final Parcelable.Creator<VideoEntity> CREATOR = new VideoEntityCreator();

    private final int version;
    private final int duration;
    private final String resName;
    private final long endTime;
    private final long startTime;
    private final String packageName;

    public VideoEntity(int version, int duration, String resName, long endTime, long startTime, String packageName) {
        this.version = version;
        this.duration = duration;
        this.resName = resName;
        this.endTime = endTime;
        this.startTime = startTime;
        this.packageName = packageName;
    }

    public int getDuration() { return duration; }
    public String m0() { return resName; }
    public long R0() { return endTime; }
    public long J0() { return startTime; }
    public String getPackageName() { return packageName; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { VideoEntityCreator.writeVideoEntity(this, dest); }
}
