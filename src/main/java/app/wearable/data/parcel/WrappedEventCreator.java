/*
 * Converts zzs objects to and from SafeParcel data: an int at id 1, a nested zzu at id 2 and three
 * ints at ids 3 to 5. The writer forwards the caller's flags to the nested zzu. The reader accepts
 * the fields in any order, rebuilds the zzu through zzu.CREATOR and passes all five values to the
 * constructor in id order.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzs;
import com.google.android.gms.wearable.internal.zzu;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class WrappedEventCreator implements Parcelable.Creator {

    public static void writeToParcel(zzs obj, Parcel dest, int flags) {
        // headerStart is where finishObjectHeader writes the total length after all five fields,
        // which the reader turns into end.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        // With false, a null nested object writes no field, so wrapped stays null on read.
        SafeParcelWriter.writeParcelable(dest, 2, obj.c, flags, false);
        SafeParcelWriter.writeInt(dest, 3, obj.d_4);
        SafeParcelWriter.writeInt(dest, 4, obj.e);
        SafeParcelWriter.writeInt(dest, 5, obj.f);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        int end = SafeParcelReader.validateObjectHeader(dest);
        int first = 0;
        zzu wrapped = null;
        int second = 0;
        int third = 0;
        int fourth = 0;
        // Each pass handles one field header; a repeated id overwrites the earlier value, and an
        // absent one keeps 0 or null.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Ids above 5 or otherwise unknown are skipped using their header
                                // size, so extra fields from another writer do not break reading.
                                SafeParcelReader.skipUnknownField(dest, readInt);
                            } else {
                                fourth = SafeParcelReader.readInt(dest, readInt);
                            }
                        } else {
                            third = SafeParcelReader.readInt(dest, readInt);
                        }
                    } else {
                        second = SafeParcelReader.readInt(dest, readInt);
                    }
                } else {
                    // createParcelable confines the nested read to the size in the field header,
                    // so a short or long zzu cannot shift the outer loop.
                    wrapped = SafeParcelReader.createParcelable(dest, readInt, zzu.CREATOR);
                }
            } else {
                first = SafeParcelReader.readInt(dest, readInt);
            }
        }

        // Because the loop ends at or past end, inequality here means a field overran the object,
        // and this is thrown rather than returning partial data.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        // The constructor takes wrapped second, matching id 2, so the ints for ids 3 to 5 follow
        // it in order.
        return new zzs(first, wrapped, second, third, fourth);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzs[size];
    }

}
