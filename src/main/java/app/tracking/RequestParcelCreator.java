package app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zztj;
import com.google.android.gms.internal.zztl;
import com.google.android.gms.internal.zztx;

public class RequestParcelCreator implements Parcelable.Creator {
    /**
     * Fields 1 and 5 are nested parcelables and receive flags; the rest are primitives or strings.
     * Ids must match the cases in createFromParcel.
     */
    public static void writeRequestToParcel(zztx request, Parcel out, int flags) {
        int header = d.e.b.a.p.i.a.b_2.a(out);
        d.e.b.a.p.i.a.b_2.a(out, 1, request.c, flags, false);
        d.e.b.a.p.i.a.b_2.a(out, 2, request.d_4);
        d.e.b.a.p.i.a.b_2.b(out, 3, request.e);
        d.e.b.a.p.i.a.b_2.a(out, 4, request.f, false);
        d.e.b.a.p.i.a.b_2.a(out, 5, request.g, flags, false);
        d.e.b.a.p.i.a.b_2.a(out, 6, request.h);
        d.e.b.a.p.i.a.b_2.b(out, 7, request.i);
        d.e.b.a.p.i.a.b_2.b(out, 1000, request.b);
        d.e.b.a.p.i.a.b_2.b(out, 8, request.j);
        d.e.b.a.p.i.a.b_2.b(out, header);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int version = 0;
        zztj client = null;
        zztl request = null;
        String type = null;
        long callingTimestamp = 0;
        int interval = 0;
        // These defaults apply to any field absent from the parcel. Quality falls back to -1
        // rather than 0.
        int quality = -1;
        int num = 0;
        boolean serviceStarting = false;
        int length = d.e.b.a.p.i.a.a_2.a(in);
        while (in.dataPosition() < length) {
            int header = in.readInt();
            // Decoding dispatches by id, so writing 1000 before 8 does not affect it.
            switch ('\uffff' & header) {
                case 1:
                    request = (zztl) d.e.b.a.p.i.a.a_2.a(in, header, zztl.CREATOR);
                    break;
                case 2:
                    callingTimestamp = d.e.b.a.p.i.a.a_2.l(in, header);
                    break;
                case 3:
                    interval = d.e.b.a.p.i.a.a_2.j(in, header);
                    break;
                case 4:
                    type = d.e.b.a.p.i.a.a_2.s(in, header);
                    break;
                case 5:
                    client = (zztj) d.e.b.a.p.i.a.a_2.a(in, header, zztj.CREATOR);
                    break;
                case 6:
                    serviceStarting = d.e.b.a.p.i.a.a_2.g(in, header);
                    break;
                case 7:
                    quality = d.e.b.a.p.i.a.a_2.j(in, header);
                    break;
                case 8:
                    num = d.e.b.a.p.i.a.a_2.j(in, header);
                    break;
                case 1000:
                    version = d.e.b.a.p.i.a.a_2.j(in, header);
                    break;
                default:
                    d.e.b.a.p.i.a.a_2.f(in, header);
                    break;
            }
        }
        // Stopping exactly at length confirms every field kept to its declared size. Overshooting
        // throws.
        if (in.dataPosition() == length) {
            return new zztx(version, request, callingTimestamp, interval, type, client, serviceStarting, quality, num);
        }
        throw new d.e.b.a.p.i.a.a_2.a_3(d.c.a.a.a_2.a(37, "Overread allowed size end=", length), in);
    }

    @Override
    public Object[] newArray(int i) {
        return new zztx[i];
    }
}
