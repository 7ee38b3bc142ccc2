// Stand-in for the Play-services class VideoCapabilities: holds what its creator in the app writes and reads.
package com.google.android.gms.games.video;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.video.parcel.VideoCapabilitiesCreator;

public class VideoCapabilities implements Parcelable {
    public static final Parcelable.Creator<VideoCapabilities> CREATOR = new VideoCapabilitiesCreator();

    private final int version;
    private final boolean cameraSupported;
    private final boolean fileStorageSupported;
    private final boolean micSupported;
    private final boolean[] captureModes;
    private final boolean[] qualityLevels;

    public VideoCapabilities(int version, boolean cameraSupported, boolean fileStorageSupported, boolean micSupported, boolean[] captureModes, boolean[] qualityLevels) {
        this.version = version;
        this.cameraSupported = cameraSupported;
        this.fileStorageSupported = fileStorageSupported;
        this.micSupported = micSupported;
        this.captureModes = captureModes;
        this.qualityLevels = qualityLevels;
    }

    public boolean b2() { return cameraSupported; }
    public boolean c2() { return fileStorageSupported; }
    public boolean d2() { return micSupported; }
    public boolean[] Y1() { return captureModes; }
    public boolean[] Z1() { return qualityLevels; }
    public int a2() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { VideoCapabilitiesCreator.writeVideoCapabilities(this, dest); }
}
