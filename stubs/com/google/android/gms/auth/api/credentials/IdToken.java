// Stand-in for the Play-services class IdToken: holds what its creator in the app writes and reads.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import app.credentials.parcel.IdTokenCreator;

public class IdToken implements Parcelable {
    public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();

    public final int b;
    private final String field1;
    private final String field2;

    public IdToken(int b, String field1, String field2) {
        this.b = b;
        this.field1 = field1;
        this.field2 = field2;
    }

    public String Y1() { return field1; }
    public String Z1() { return field2; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { IdTokenCreator.writeIdToken(this, dest); }
}
