package app.tracking;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzauw;

public class BinderParcelCreator implements Parcelable.Creator {
    public static void writeBinderToParcel(zzauw binder, Parcel out) {
        int header = d.e.b.a.p.i.a.b_2.a(out);
        d.e.b.a.p.i.a.b_2.a(out, 1, binder.Y1(), false);
        // The version goes under id 1000, apart from the data fields. The reader accepts it in any
        // position.
        d.e.b.a.p.i.a.b_2.b(out, 1000, binder.b);
        d.e.b.a.p.i.a.b_2.b(out, header);
    }

    @Override
    public Object createFromParcel(Parcel out) {
        int end = d.e.b.a.p.i.a.a_2.a(out);
        int version = 0;
        IBinder binder = null;
        while (out.dataPosition() < end) {
            int header = out.readInt();
            switch ('\uffff' & header) {
                case 1:
                    binder = d.e.b.a.p.i.a.a_2.t(out, header);
                    break;
                case 1000:
                    version = d.e.b.a.p.i.a.a_2.j(out, header);
                    break;
                default:
                    d.e.b.a.p.i.a.a_2.f(out, header);
                    break;
            }
        }
        // Only a parcel read exactly to end yields a zzauw. If field 1 is missing, the binder
        // stays null.
        if (out.dataPosition() == end) {
            return new zzauw(version, binder);
        }
        throw new d.e.b.a.p.i.a.a_2.a_3(d.c.a.a.a_2.a(37, "Overread allowed size end=", end), out);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzauw[i];
    }
}
