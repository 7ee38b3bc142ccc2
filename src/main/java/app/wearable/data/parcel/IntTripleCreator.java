/*
 * Converts zzar objects to and from SafeParcel data as three int fields with ids 1 to 3. The
 * reader accepts the fields in any order and passes them to the constructor in id order.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzar;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IntTripleCreator implements Parcelable.Creator {

    public static void writeToParcel(zzar obj, Parcel dest) {
        // headerStart lets finishObjectHeader go back and write the object's length once all three
        // ints are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        SafeParcelWriter.writeInt(dest, 2, obj.c);
        SafeParcelWriter.writeInt(dest, 3, obj.d_4);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        // end is the absolute position where this object stops; the loop never reads beyond it on
        // purpose.
        int end = SafeParcelReader.validateObjectHeader(dest);
        int first = 0;
        int second = 0;
        int third = 0;
        // An absent id leaves its int at 0, and a duplicate id keeps only the last value read.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Ids other than 1 to 3 are skipped using the size from their header.
                        SafeParcelReader.skipUnknownField(dest, readInt);
                    } else {
                        third = SafeParcelReader.readInt(dest, readInt);
                    }
                } else {
                    second = SafeParcelReader.readInt(dest, readInt);
                }
            } else {
                first = SafeParcelReader.readInt(dest, readInt);
            }
        }

        // The loop stops at or past end, so a mismatch here means the last field overran, and a
        // parse error is thrown instead of an object.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        return new zzar(first, second, third);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzar[size];
    }

}
