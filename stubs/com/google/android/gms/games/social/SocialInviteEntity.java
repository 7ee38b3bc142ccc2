// Stand-in for the Play-services class SocialInviteEntity: holds what its creator in the app writes and reads.
package com.google.android.gms.games.social;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.social.parcel.SocialInviteEntityCreator;
import com.google.android.gms.games.PlayerEntity;

public class SocialInviteEntity implements Parcelable {
    public static final Parcelable.Creator<SocialInviteEntity> CREATOR = new SocialInviteEntityCreator();

    private final int version;
    private final String invite;
    private final PlayerEntity inviter;
    private final int type;
    private final int direction;
    private final long creation;

    public SocialInviteEntity(int version, String invite, PlayerEntity inviter, int type, int direction, long creation) {
        this.version = version;
        this.invite = invite;
        this.inviter = inviter;
        this.type = type;
        this.direction = direction;
        this.creation = creation;
    }

    public String a1() { return invite; }
    public PlayerEntity h() { return inviter; }
    public int getType() { return type; }
    public int getDirection() { return direction; }
    public long C() { return creation; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SocialInviteEntityCreator.writeSocialInviteEntity(this, dest, flags); }
}
