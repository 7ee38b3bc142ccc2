// Stand-in for the Play-services class PlayerStatsEntity: holds what its creator in the app writes and reads.
package com.google.android.gms.games.stats;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.games.stats.parcel.PlayerStatsEntityCreator;

public class PlayerStatsEntity implements Parcelable {
    public static final Parcelable.Creator<PlayerStatsEntity> CREATOR = new PlayerStatsEntityCreator();

    private final int version;
    private final float churn;
    private final float recommend;
    private final int sessions;
    private final int secondsLastPlay;
    private final int someoFriendsCount;
    private final float avgSessionLen;
    private final float daysLastPlay;
    private final Bundle stats;
    private final float sessionPc;
    private final float totalSessionsSpend;
    private final float sessionPcMonthly;

    public PlayerStatsEntity(int version, float churn, float recommend, int sessions, int secondsLastPlay, int someoFriendsCount, float avgSessionLen, float daysLastPlay, Bundle stats, float sessionPc, float totalSessionsSpend, float sessionPcMonthly) {
        this.version = version;
        this.churn = churn;
        this.recommend = recommend;
        this.sessions = sessions;
        this.secondsLastPlay = secondsLastPlay;
        this.someoFriendsCount = someoFriendsCount;
        this.avgSessionLen = avgSessionLen;
        this.daysLastPlay = daysLastPlay;
        this.stats = stats;
        this.sessionPc = sessionPc;
        this.totalSessionsSpend = totalSessionsSpend;
        this.sessionPcMonthly = sessionPcMonthly;
    }

    public float I1() { return churn; }
    public float K() { return recommend; }
    public int q1() { return sessions; }
    public int W() { return secondsLastPlay; }
    public int k0() { return someoFriendsCount; }
    public float Q() { return avgSessionLen; }
    public float t0() { return daysLastPlay; }
    public int Y1() { return version; }
    public Bundle i0() { return stats; }
    public float V() { return sessionPc; }
    public float j1() { return totalSessionsSpend; }
    public float I0() { return sessionPcMonthly; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlayerStatsEntityCreator.writePlayerStatsEntity(this, dest); }
}
