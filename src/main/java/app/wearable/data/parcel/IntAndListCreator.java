/*
 * Converts zzat objects to and from SafeParcel data: ints at ids 1 and 2 and a typed list of zzo
 * at id 3. The list is written with writeTypedList and rebuilt element by element through
 * zzo.CREATOR, so the element layout depends on zzo's own parcel code.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzat;
import com.google.android.gms.wearable.internal.zzo;

import java.util.ArrayList;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IntAndListCreator implements Parcelable.Creator {

    public static void writeToParcel(zzat obj, Parcel dest) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        SafeParcelWriter.writeInt(dest, 2, obj.c);
        // Because of the false flag, a null list writes no field and reads back as null rather
        // than as an empty list.
        SafeParcelWriter.writeTypedList(dest, 3, obj.d_4, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        int end = SafeParcelReader.validateObjectHeader(dest);
        int first = 0;
        ArrayList<zzo> items = null;
        int second = 0;
        // Fields may come in any order; a repeated id overwrites the earlier value, and an unknown
        // id is skipped by its header size.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        SafeParcelReader.skipUnknownField(dest, readInt);
                    } else {
                        // createTypedList builds a new ArrayList and calls zzo.CREATOR once for
                        // each element.
                        items = SafeParcelReader.createTypedList(dest, readInt, zzo.CREATOR);
                    }
                } else {
                    second = SafeParcelReader.readInt(dest, readInt);
                }
            } else {
                first = SafeParcelReader.readInt(dest, readInt);
            }
        }

        // The loop only exits at or past end, so a mismatch means the last field read past the
        // object's bounds.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        return new zzat(first, second, items);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzat[size];
    }

}
