/*
 * Converts a PlaceReport to and from the SafeParcel layout. Unlike the other creators in this
 * package, its int b goes in field 1 and no field 1000 is written or read. The three strings use
 * ids 2 to 4, and the reader skips unknown ids. Absent fields give null strings or a version of 0.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceReport;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PlaceReportCreator implements Parcelable.Creator<PlaceReport> {

    public static void writePlaceReport(PlaceReport placeReport, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 1 holds b, and the reader passes it to the constructor as the version.
        SafeParcelWriter.writeInt(parcel, 1, placeReport.b);
        // Id 2 comes from Y1(), id 3 from a2() and id 4 from Z1(), so the getter order differs
        // from the id order.
        SafeParcelWriter.writeString(parcel, 2, placeReport.Y1(), false);
        SafeParcelWriter.writeString(parcel, 3, placeReport.a2(), false);
        SafeParcelWriter.writeString(parcel, 4, placeReport.Z1(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PlaceReport createFromParcel(Parcel parcel) {
        String thirdText = null;
        // End position of this object's fields, taken from its header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String secondText = null;
        String firstText = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    thirdText = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Any id other than 1 to 4 is skipped by size, including 1000.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Hitting end exactly means every field was read whole; any overshoot reaches the
        // exception.
        if (parcel.dataPosition() == end) {
            return new PlaceReport(version, firstText, secondText, thirdText);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public PlaceReport[] newArray(int size) {
        return new PlaceReport[size];
    }
}
