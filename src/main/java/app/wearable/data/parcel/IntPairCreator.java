/*
 * Converts zze objects to and from SafeParcel data as two int fields with ids 1 and 2; any other
 * field id is skipped.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zze;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IntPairCreator implements Parcelable.Creator {

    public static void writeToParcel(zze obj, Parcel dest) {
        // finishObjectHeader writes the length that the reader's validateObjectHeader turns into
        // end, so the two calls must bracket both writes.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        SafeParcelWriter.writeInt(dest, 2, obj.c);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        int end = SafeParcelReader.validateObjectHeader(dest);
        int first = 0;
        int second = 0;
        // Either int keeps its default of 0 if its id is absent, and a repeated id overwrites the
        // earlier value.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                // Unknown ids are passed over by the size in their header, so fields added by a
                // newer writer do not break reading.
                if (i != 2)
                    SafeParcelReader.skipUnknownField(dest, readInt);
                else
                    second = SafeParcelReader.readInt(dest, readInt);
            } else {
                first = SafeParcelReader.readInt(dest, readInt);
            }
        }

        // The position can only differ from end here if a field ran past it, which is raised as a
        // parse error.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        return new zze(first, second);
    }

    @Override
    public Object[] newArray(int size) {
        return new zze[size];
    }

}
