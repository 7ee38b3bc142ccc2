/*
 * Converts zzo objects to and from SafeParcel data: an int at id 1, a name string at id 2 and a
 * typed list of zzcc at id 3. The list elements are written and read through zzcc's own parcel
 * code, and the reader hands the three values to the zzo constructor in id order.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzcc;
import com.google.android.gms.wearable.internal.zzo;

import java.util.ArrayList;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class NamedListCreator implements Parcelable.Creator {

    public static void writeToParcel(zzo obj, Parcel dest) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        // With the false flag, a null name or a null list writes no field, so the reader keeps
        // that value null.
        SafeParcelWriter.writeString(dest, 2, obj.getName(), false);
        SafeParcelWriter.writeTypedList(dest, 3, obj.Y1(), false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        int end = SafeParcelReader.validateObjectHeader(dest);
        String name = null;
        int first = 0;
        ArrayList<zzcc> entries = null;

        // Fields may arrive in any order; a repeated id overwrites the earlier value, and an
        // absent one keeps its 0 or null default.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // An unrecognised id is skipped using the size in its header, which keeps
                        // the loop aligned on the next field.
                        SafeParcelReader.skipUnknownField(dest, readInt);
                    } else {
                        // createTypedList returns a new ArrayList filled by calling zzcc.CREATOR
                        // for each element.
                        entries = SafeParcelReader.createTypedList(dest, readInt, zzcc.CREATOR);
                    }
                } else {
                    name = SafeParcelReader.createString(dest, readInt);
                }
            } else {
                first = SafeParcelReader.readInt(dest, readInt);
            }
        }

        // Since the loop exits only at or past end, inequality means a field overran the declared
        // length.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        return new zzo(first, name, entries);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzo[size];
    }

}
