/*
 * Serializes zzd objects field by field from their public members. Member c goes under id 1 as a
 * nested DataSource, d_4 under id 2, e under id 3, f under id 4, g under id 5 and b under id 1000.
 * createFromParcel reads the same ids back into locals and passes them to the zzd constructor. The
 * read only succeeds when the position stops exactly at the object's end offset.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.zzd;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class SourceWindowResultCreator implements Parcelable.Creator {
    /**
     * Three members are longs and one is a boolean. Each uses the matching SafeParcelWriter call,
     * so the reader must use readLong and readBoolean for those ids, or the position would drift.
     */
    public static void write(zzd result, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, result.c, flags, false);
        SafeParcelWriter.writeLong(parcel, 2, result.d_4);
        SafeParcelWriter.writeBoolean(parcel, 3, result.e);
        SafeParcelWriter.writeLong(parcel, 4, result.f);
        SafeParcelWriter.writeLong(parcel, 5, result.g);
        SafeParcelWriter.writeInt(parcel, 1000, result.b);
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }


    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean flag = false;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        DataSource dataSource = null;
        int version = 0;
        long end = 0;
        long start = 0;
        long value = 0;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Casting to char keeps the low 16 bits as an unsigned value, the same as masking with
            // 65535. A header whose low half is 0x0004 selects case 4.
            switch ((char) next) {
                case 1:
                    dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, next, DataSource.CREATOR);
                    break;
                case 2:
                    value = SafeParcelReader.readLong(parcel, next);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, next);
                    break;
                case 4:
                    start = SafeParcelReader.readLong(parcel, next);
                    break;
                case 5:
                    end = SafeParcelReader.readLong(parcel, next);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, next);
                    break;
                default:
                    // This default case has no break, but it is the last label, so control still
                    // leaves the switch.
                    SafeParcelReader.skipUnknownField(parcel, next);
            }
        }
        if (parcel.dataPosition() == size) {
            // The constructor receives the id-2 long, the boolean, then the id-4 and id-5 longs in
            // that order. Note that the locals named start and end come from ids 4 and 5
            // respectively.
            return new zzd(version, dataSource, value, flag, start, end);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzd[size];
    }
}
