// Stand-in for the Play-services class SessionStopResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import fitness.result.creators.SessionStopResultCreator;
import java.util.ArrayList;

/**
 * Implements only Parcelable, not Result, and compares by identity; the public SessionStopResult
 * also implements Result and defines equals over status and sessions.
 */
public class SessionStopResult implements Parcelable {
    public static final Parcelable.Creator<SessionStopResult> CREATOR = new SessionStopResultCreator();

    private final int version;
    private final Status status;
    private final ArrayList<Session> list;

    public SessionStopResult(int version, Status status, ArrayList<Session> list) {
        this.version = version;
        this.status = status;
        this.list = list;
    }

    public Status getStatus() { return status; }
    public ArrayList<Session> Y1() { return list; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SessionStopResultCreator.writeResult(this, dest, flags); }
}
