package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzav;
import com.google.android.gms.wearable.internal.zzo;

import app.util.text.format.MessageFormatter;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class ObjectWrapperCreator implements Parcelable.Creator {

    /**
     * flags is passed only to the nested zzo at id 3; ids 1 to 3 must match the cases in
     * createFromParcel, and all fields sit between the opening call and the closing call taking
     * headerStart.
     */
    public static void writeToParcel(zzav obj, Parcel dest, int flags) {
        int headerStart = b_2.a(dest);
        b_2.b(dest, 1, obj.b);
        b_2.b(dest, 2, obj.c);
        b_2.a(dest, 3, obj.d_4, flags, false);
        b_2.b(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        int end = a_2.a(dest);
        int first = 0;
        int second = 0;
        zzo item = null;

        // If id 3 never appears, item stays null; a repeated id keeps the last value and unknown
        // ids set nothing.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        a_2.f(dest, readInt);
                    } else {
                        item = a_2.a(dest, readInt, zzo.CREATOR);
                    }
                } else {
                    second = a_2.j(dest, readInt);
                }
            } else {
                first = a_2.j(dest, readInt);
            }
        }

        // Only a position past end reaches this throw. 37 = 26 characters of text plus up to 11
        // for the int.
        if (dest.dataPosition() != end)
            throw new a_2.a_3(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        return new zzav(first, second, item);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzav[size];
    }

}
