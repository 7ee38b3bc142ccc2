/*
 * Encodes a barcode geographic point, made of its version and two doubles, into a Parcel in the
 * SafeParcel layout and decodes it back into a GeoPoint.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class GeoPointCreator implements Parcelable.Creator<Barcode.GeoPoint> {
    /**
     * Writes GeoPoint values to parcel.
     *
     * @param geoPoint The GeoPoint to write.
     * @param out The parcel.
     */
    public static void writeGeoPoint(Barcode.GeoPoint geoPoint, Parcel out) {
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, geoPoint.versionCode);
        // A double field is written as a header carrying size 8 and tag 2, that is 8 << 16 | 2 =
        // 524290, followed by the eight value bytes.
        SafeParcelWriter.writeDouble(out, 2, geoPoint.lat);
        SafeParcelWriter.writeDouble(out, 3, geoPoint.lng);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.GeoPoint createFromParcel(Parcel in) {
        int versionCode = 0;
        // lat and lng stay 0.0 when their tags are absent, so a missing coordinate reads as zero.
        double lat = 0.0d;
        double lng = 0.0d;
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // Tracing the double above: 65535 & 524290 = 2, so its value goes to lat.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    lat = SafeParcelReader.readDouble(in, param);
                    break;
                case 3:
                    lng = SafeParcelReader.readDouble(in, param);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // Equality with end confirms that the object was read without overreading.
        if (in.dataPosition() == end) {
            return new Barcode.GeoPoint(versionCode, lat, lng);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.GeoPoint[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
