/*
 * Converts zzh objects to and from the SafeParcel field format. writeToParcel writes an int, two
 * bytes and a string under field ids 1 to 4. createFromParcel reads those ids back into locals and
 * passes them to the four-argument constructor in id order, so any change to an id must be made in
 * both methods.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzh;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ByteStringCreator implements Parcelable.Creator {

    public static void writeToParcel(zzh obj, Parcel dest) {
        // headerStart is where finishObjectHeader later writes the object's total length, so the
        // begin and finish calls must stay paired around all field writes.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        SafeParcelWriter.writeByte(dest, 2, obj.Y1());
        SafeParcelWriter.writeByte(dest, 3, obj.Z1());
        // With the last argument false, a null string writes no field at all, and the reader then
        // keeps value at its null default.
        SafeParcelWriter.writeString(dest, 4, obj.getValue(), false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        // validateObjectHeader consumes the object header and returns the position where this
        // object's data ends, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(dest);
        int first = 0;
        byte firstByte = 0;
        byte secondByte = 0;
        String value = null;
        // Fields may arrive in any order; a missing id keeps its default of 0 or null, and a
        // repeated id overwrites the earlier value.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            SafeParcelReader.skipUnknownField(dest, readInt);
                        } else {
                            value = SafeParcelReader.createString(dest, readInt);
                        }
                    } else {
                        secondByte = SafeParcelReader.readByte(dest, readInt);
                    }
                } else {
                    firstByte = SafeParcelReader.readByte(dest, readInt);
                }
            } else {
                first = SafeParcelReader.readInt(dest, readInt);
            }
        }

        // The loop stops once the position reaches or passes end, so a mismatch here means the
        // last field ran past the declared length.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        return new zzh(first, firstByte, secondByte, value);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzh[size];
    }

}
