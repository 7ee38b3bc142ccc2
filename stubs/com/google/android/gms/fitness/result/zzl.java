// Stand-in for the Play-services class zzl: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import fitness.result.creators.UriResultCreator;

public class zzl implements Parcelable {
    public static final Parcelable.Creator<zzl> CREATOR = new UriResultCreator();

    private final int version;
    private final Uri uri;
    private final Status status;

    public zzl(int version, Uri uri, Status status) {
        this.version = version;
        this.uri = uri;
        this.status = status;
    }

    public Uri Y1() { return uri; }
    public Status getStatus() { return status; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { UriResultCreator.writeResult(this, dest, flags); }
}
