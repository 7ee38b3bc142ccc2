package app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzaub;

/**
 * Field ids written here must match the cases read in createFromParcel; ids 1 to 8 cover every
 * zzaub field.
 */
public class EventParcelCreator implements Parcelable.Creator {
    public static void writeEventToParcel(zzaub event, Parcel out) {
        int header = d.e.b.a.p.i.a.b_2.a(out);
        d.e.b.a.p.i.a.b_2.b(out, 1, event.b);
        d.e.b.a.p.i.a.b_2.a(out, 2, event.c, false);
        d.e.b.a.p.i.a.b_2.a(out, 3, event.d_4);
        d.e.b.a.p.i.a.b_2.a(out, 4, event.e, false);
        d.e.b.a.p.i.a.b_2.a(out, 5, event.f, false);
        d.e.b.a.p.i.a.b_2.a(out, 6, event.g, false);
        d.e.b.a.p.i.a.b_2.a(out, 7, event.h, false);
        // Field 8 is written only when event.i is non-null, as an explicit 8-byte header followed
        // by the raw double. A null value leaves the field out entirely.
        if (event.i != null) {
            d.e.b.a.p.i.a.b_2.a(out, 8, 8);
            out.writeDouble(event.i);
        }
        d.e.b.a.p.i.a.b_2.b(out, header);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = d.e.b.a.p.i.a.a_2.a(parcel);
        int version = 0;
        Double value = null;
        Float floatValue2 = null;
        long time = 0;
        String category = null;
        String action = null;
        String name2 = null;
        Long longValue2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header carry the field id. Unknown ids fall to the
            // default branch and are skipped.
            switch ('\uffff' & header) {
                case 1:
                    version = d.e.b.a.p.i.a.a_2.j(parcel, header);
                    break;
                case 2:
                    category = d.e.b.a.p.i.a.a_2.s(parcel, header);
                    break;
                case 3:
                    time = d.e.b.a.p.i.a.a_2.l(parcel, header);
                    break;
                case 4:
                    longValue2 = d.e.b.a.p.i.a.a_2.m(parcel, header);
                    break;
                case 5:
                    floatValue2 = d.e.b.a.p.i.a.a_2.p(parcel, header);
                    break;
                case 6:
                    action = d.e.b.a.p.i.a.a_2.s(parcel, header);
                    break;
                case 7:
                    name2 = d.e.b.a.p.i.a.a_2.s(parcel, header);
                    break;
                case 8:
                    int length = d.e.b.a.p.i.a.a_2.e(parcel, header);
                    // A zero-length field 8 decodes as null rather than 0.0.
                    if (length != 0) {
                        d.e.b.a.p.i.a.a_2.b(parcel, length, 8);
                        value = parcel.readDouble();
                        break;
                    } else {
                        value = null;
                        break;
                    }
                default:
                    d.e.b.a.p.i.a.a_2.f(parcel, header);
                    break;
            }
        }
        // Ending past end means a field used more bytes than its header allowed, so the parcel is
        // rejected and no partial object is returned.
        if (parcel.dataPosition() == end) {
            return new zzaub(version, category, time, longValue2, floatValue2, action, name2, value);
        }
        throw new d.e.b.a.p.i.a.a_2.a_3(d.c.a.a.a_2.a(37, "Overread allowed size end=", end), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzaub[i];
    }
}
