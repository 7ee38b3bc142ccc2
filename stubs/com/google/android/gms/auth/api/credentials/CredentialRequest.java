// Stand-in for the Play-services class CredentialRequest: holds what its creator in the app writes and reads.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import app.credentials.parcel.CredentialRequestCreator;

/**
 * Holds its values as given with no Builder, and parcels them through the app's
 * CredentialRequestCreator, so the parcel layout is whatever that class writes.
 */
public class CredentialRequest implements Parcelable {
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new CredentialRequestCreator();

    public final int b;
    private final boolean field1;
    private final String[] field2;
    private final CredentialPickerConfig field3Config;
    private final CredentialPickerConfig field4Config;

    public CredentialRequest(int b, boolean field1, String[] field2, CredentialPickerConfig field3Config, CredentialPickerConfig field4Config) {
        this.b = b;
        this.field1 = field1;
        this.field2 = field2;
        this.field3Config = field3Config;
        this.field4Config = field4Config;
    }

    public boolean b2() { return field1; }
    public String[] Y1() { return field2; }
    public CredentialPickerConfig a2() { return field3Config; }
    public CredentialPickerConfig Z1() { return field4Config; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { CredentialRequestCreator.writeCredentialRequest(this, dest, flags); }
}
