// Stand-in for the Play-services class PlaceReport: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.PlaceReportCreator;

public class PlaceReport implements Parcelable {
    public static final Parcelable.Creator<PlaceReport> CREATOR = new PlaceReportCreator();

    public final int b;
    private final String firstText;
    private final String secondText;
    private final String thirdText;

    public PlaceReport(int b, String firstText, String secondText, String thirdText) {
        this.b = b;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public String Y1() { return firstText; }
    public String a2() { return secondText; }
    public String Z1() { return thirdText; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlaceReportCreator.writePlaceReport(this, dest); }
}
