// Stand-in for the Play-services class SessionReadResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzac;
import fitness.result.creators.SessionReadResultCreator;
import java.util.ArrayList;

/**
 * Implements only Parcelable here, not Result, and compares by identity; the public
 * SessionReadResult also implements Result and defines equals over its status and session data.
 */
public class SessionReadResult implements Parcelable {
    public static final Parcelable.Creator<SessionReadResult> CREATOR = new SessionReadResultCreator();

    private final int version;
    private final ArrayList<Session> sessions;
    private final ArrayList<zzac> combined;
    private final Status status;

    public SessionReadResult(int version, ArrayList<Session> sessions, ArrayList<zzac> combined, Status status) {
        this.version = version;
        this.sessions = sessions;
        this.combined = combined;
        this.status = status;
    }

    public ArrayList<Session> Y1() { return sessions; }
    public ArrayList<zzac> a2() { return combined; }
    public Status getStatus() { return status; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SessionReadResultCreator.writeResult(this, dest, flags); }
}
