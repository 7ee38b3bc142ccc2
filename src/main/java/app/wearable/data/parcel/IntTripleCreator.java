package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzar;

import app.util.text.format.MessageFormatter;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class IntTripleCreator implements Parcelable.Creator {

    /**
     * Field ids 1 to 3 must stay in step with the cases in createFromParcel, and every field sits
     * between the opening call and the closing call that takes headerStart.
     */
    public static void writeToParcel(zzar obj, Parcel dest) {
        int headerStart = b_2.a(dest);
        b_2.b(dest, 1, obj.b);
        b_2.b(dest, 2, obj.c);
        b_2.b(dest, 3, obj.d_4);
        b_2.b(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        int end = a_2.a(dest);
        int first = 0;
        int second = 0;
        int third = 0;
        // Fields may come in any order; a missing id leaves 0, a repeated id keeps the last value,
        // and ids other than 1 to 3 set nothing.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            int i = 0xffff & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        a_2.f(dest, readInt);
                    } else {
                        third = a_2.j(dest, readInt);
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

        return new zzar(first, second, third);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzar[size];
    }

}
