// Stand-in for the Play-services class CredentialPickerConfig: holds what its creator in the app writes and reads.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import app.credentials.parcel.CredentialPickerConfigCreator;

/**
 * Keeps its four values as given and parcels them through the app's CredentialPickerConfigCreator,
 * not the library's own writer, and has no Builder.
 */
public class CredentialPickerConfig implements Parcelable {
    public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new CredentialPickerConfigCreator();

    public final int b;
    private final boolean field1;
    private final boolean field2;
    private final boolean field3;
    private final int field4;

    public CredentialPickerConfig(int b, boolean field1, boolean field2, boolean field3, int field4) {
        this.b = b;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    public boolean Z1() { return field1; }
    public boolean a2() { return field2; }
    public boolean Y1() { return field3; }
    public int b2() { return field4; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { CredentialPickerConfigCreator.writeCredentialPickerConfig(this, dest); }
}
