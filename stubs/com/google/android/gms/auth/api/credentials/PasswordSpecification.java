// Stand-in for the Play-services class PasswordSpecification: holds what its creator in the app writes and reads.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import app.credentials.parcel.PasswordSpecificationCreator;
import java.util.ArrayList;

/**
 * Stores its public values as given and parcels them through the app's
 * PasswordSpecificationCreator, not the library's own writer.
 */
public class PasswordSpecification implements Parcelable {
    public static final Parcelable.Creator<PasswordSpecification> CREATOR = new PasswordSpecificationCreator();

    public final int b;
    public final String c;
    public final ArrayList<String> d_4;
    public final ArrayList<Integer> e;
    public final int f_3;
    public final int g;

    public PasswordSpecification(int b, String c, ArrayList<String> d_4, ArrayList<Integer> e, int f_3, int g) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
        this.f_3 = f_3;
        this.g = g;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PasswordSpecificationCreator.writePasswordSpecification(this, dest); }
}
