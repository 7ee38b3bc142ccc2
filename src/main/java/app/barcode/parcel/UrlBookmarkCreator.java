/*
 * Writes a barcode URL bookmark, a title and a URL, into a Parcel in the SafeParcel layout and
 * parses it back. The tags 1 to 3 used by writeUrlBookmark must match the cases in
 * createFromParcel.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class UrlBookmarkCreator implements Parcelable.Creator<Barcode.UrlBookmark> {
    /**
     * Writes UrlBookmark values to parcel.
     *
     * @param urlBookmark The UrlBookmark to write.
     * @param out The parcel.
     */
    public static void writeUrlBookmark(Barcode.UrlBookmark urlBookmark, Parcel out) {
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, urlBookmark.versionCode);
        // A null title is left out rather than written, so it is read back as null.
        SafeParcelWriter.writeString(out, 2, urlBookmark.title, false);
        SafeParcelWriter.writeString(out, 3, urlBookmark.url, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.UrlBookmark createFromParcel(Parcel in) {
        String title = null;
        int versionCode = 0;
        String url = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // The low 16 bits choose the field, and a tag given twice keeps the later string.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    title = SafeParcelReader.createString(in, param);
                    break;
                case 3:
                    url = SafeParcelReader.createString(in, param);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // Returns only when the read position sits exactly at end. Absent fields stay null and the
        // version stays 0.
        if (in.dataPosition() == end) {
            return new Barcode.UrlBookmark(versionCode, title, url);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.UrlBookmark[] newArray(int size) {
        // Returns an array of nulls for Parcel's array readers to fill.
        return new Barcode.UrlBookmark[size];
    }
}
