package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzci;

import app.common.internal.parcel.ParcelReader;
import app.common.internal.parcel.ParcelWriter;
import util.text.MessageFormatter;

/**
 * Creador de parcelables para zzci.
 */
public class ChannelInfoCreator implements Parcelable.Creator {

    public ChannelInfoCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new zzci[length];
    }

    /**
     * Reads fields until the end offset from the header. Missing fields stay 0 or null, and a
     * repeated id keeps its last value.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        zzao data = null;
        int value = 0;

        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            switch(65535 & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    data = (zzao)ParcelReader.readParcelable(parcel, header, zzao.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped instead of aborting the read.
                    ParcelReader.skipUnknownField(parcel, header);

            }
        }

        // Landing anywhere but the end offset means a field overran the object.
        if(parcel.dataPosition() != size) {
            throw new ParcelReader.ParcelReadException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new zzci(versionCode, value, data);
        }
    }

    /**
     * Ids 1 to 3 must match the cases in createFromParcel.
     */
    public static void writeToParcel(zzci info, Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, info.b);
        ParcelWriter.writeInt(parcel, 2, info.c);
        ParcelWriter.writeParcelable(parcel, 3, info.d_4, flags, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
