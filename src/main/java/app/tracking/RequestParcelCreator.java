/*
 * Serializes and rebuilds a zztx request in the SafeParcel format. It carries nested zztl and zztj
 * parcelables, a timestamp, several ints, a string, a boolean and a version at id 1000. The reader
 * dispatches on field id, so the writer's order, which places the version between fields 7 and 8,
 * has no effect on decoding.
 */
package app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zztj;
import com.google.android.gms.internal.zztl;
import com.google.android.gms.internal.zztx;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.util.text.format.MessageFormatter;

public class RequestParcelCreator implements Parcelable.Creator {
    /**
     * flags are passed through to the nested parcelables written as fields 1 and 5.
     */
    public static void writeRequestToParcel(zztx request, Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 1, request.c, flags, false);
        SafeParcelWriter.writeLong(out, 2, request.d_4);
        SafeParcelWriter.writeInt(out, 3, request.e);
        SafeParcelWriter.writeString(out, 4, request.f, false);
        SafeParcelWriter.writeParcelable(out, 5, request.g, flags, false);
        SafeParcelWriter.writeBoolean(out, 6, request.h);
        SafeParcelWriter.writeInt(out, 7, request.i);
        SafeParcelWriter.writeInt(out, 1000, request.b);
        SafeParcelWriter.writeInt(out, 8, request.j);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int version = 0;
        zztj client = null;
        zztl request = null;
        String type = null;
        long callingTimestamp = 0;
        int interval = 0;
        // quality defaults to -1 rather than 0, so a parcel without field 7 yields -1, while the
        // other absent ints become 0.
        int quality = -1;
        int num = 0;
        boolean serviceStarting = false;
        // validateObjectHeader returns the absolute position where this object's bytes end, and
        // that position bounds the loop.
        int length = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < length) {
            int header = in.readInt();
            // Only the low 16 bits name the field. For example, a header for id 1000 masks back to
            // 1000 whatever size sits above it.
            switch ('\uffff' & header) {
                case 1:
                    // Nested objects are rebuilt through their own CREATOR, which reads their
                    // header and fields in turn.
                    request = SafeParcelReader.createParcelable(in, header, zztl.CREATOR);
                    break;
                case 2:
                    callingTimestamp = SafeParcelReader.readLong(in, header);
                    break;
                case 3:
                    interval = SafeParcelReader.readInt(in, header);
                    break;
                case 4:
                    type = SafeParcelReader.createString(in, header);
                    break;
                case 5:
                    client = SafeParcelReader.createParcelable(in, header, zztj.CREATOR);
                    break;
                case 6:
                    serviceStarting = SafeParcelReader.readBoolean(in, header);
                    break;
                case 7:
                    quality = SafeParcelReader.readInt(in, header);
                    break;
                case 8:
                    num = SafeParcelReader.readInt(in, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Stopping exactly at the end confirms that no field overran the object; otherwise the
        // parse fails.
        if (in.dataPosition() == length) {
            return new zztx(version, request, callingTimestamp, interval, type, client, serviceStarting, quality, num);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", length), in);
    }

    @Override
    public Object[] newArray(int i) {
        return new zztx[i];
    }
}
