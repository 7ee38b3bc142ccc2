// Stand-in for the Play-services class HintRequest: holds what its creator in the app writes and reads.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import app.credentials.parcel.HintRequestCreator;

/**
 * Holds its values as given with no Builder, and parcels them through the app's
 * HintRequestCreator, so the parcel layout is whatever that class writes.
 */
public class HintRequest implements Parcelable {
    public static final Parcelable.Creator<HintRequest> CREATOR = new HintRequestCreator();

    public final int b;
    private final CredentialPickerConfig credentialPickerConfig;
    private final boolean field2;
    private final boolean field3;
    private final String[] field4;

    public HintRequest(int b, CredentialPickerConfig credentialPickerConfig, boolean field2, boolean field3, String[] field4) {
        this.b = b;
        this.credentialPickerConfig = credentialPickerConfig;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    public CredentialPickerConfig Z1() { return credentialPickerConfig; }
    public boolean a2() { return field2; }
    public boolean b2() { return field3; }
    public String[] Y1() { return field4; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { HintRequestCreator.writeHintRequest(this, dest, flags); }
}
