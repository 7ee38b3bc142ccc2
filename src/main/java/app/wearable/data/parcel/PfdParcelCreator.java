/*
 * Converts zzaz objects to and from SafeParcel data, with ints at ids 1 and 2 and a
 * ParcelFileDescriptor at id 3. The writer forwards the caller's flags to the descriptor, and the
 * reader rebuilds it through ParcelFileDescriptor.CREATOR before calling the three-argument
 * constructor in id order.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzaz;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PfdParcelCreator implements Parcelable.Creator {

    public static void writeToParcel(zzaz obj, Parcel dest, int flags) {
        // The begin and finish calls must bracket every field write, because finishObjectHeader
        // fills in the length the reader uses as end.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        SafeParcelWriter.writeInt(dest, 2, obj.c);
        // flags reach the descriptor's own write; with false, a null descriptor writes no field
        // and the reader leaves it null.
        SafeParcelWriter.writeParcelable(dest, 3, obj.d_4, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        int end = SafeParcelReader.validateObjectHeader(dest);
        int first = 0;
        ParcelFileDescriptor descriptor = null;
        int second = 0;
        // Fields may come in any order; a repeated id overwrites, and an absent id keeps its 0 or
        // null default.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        SafeParcelReader.skipUnknownField(dest, readInt);
                    } else {
                        // The descriptor is read within the size in its field header, and the loop
                        // resumes after it.
                        descriptor = SafeParcelReader.createParcelable(dest, readInt, ParcelFileDescriptor.CREATOR);
                    }
                } else {
                    second = SafeParcelReader.readInt(dest, readInt);
                }
            } else {
                first = SafeParcelReader.readInt(dest, readInt);
            }
        }

        // The loop exits only at or past end, so a mismatch means the last field ran past the
        // object's length.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        return new zzaz(first, second, descriptor);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzaz[size];
    }

}
