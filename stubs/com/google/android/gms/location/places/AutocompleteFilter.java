// Stand-in for the Play-services class AutocompleteFilter: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.AutocompleteFilterCreator;
import java.util.ArrayList;

public class AutocompleteFilter implements Parcelable {
    public static final Parcelable.Creator<AutocompleteFilter> CREATOR = new AutocompleteFilterCreator();

    public final int b;
    public final boolean c;
    public final ArrayList<Integer> d_4;
    public final String e;

    public AutocompleteFilter(int b, boolean c, ArrayList<Integer> d_4, String e) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { AutocompleteFilterCreator.writeAutocompleteFilter(this, dest); }
}
