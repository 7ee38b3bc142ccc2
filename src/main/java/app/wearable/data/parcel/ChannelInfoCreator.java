/*
 * Serializes zzci in SafeParcel form as an int under id 1, an int under id 2 and a nested zzao
 * under id 3, and rebuilds it from a parcel. The nested value is decoded by zzao.CREATOR, so that
 * type's own format governs field 3. writeToParcel forwards its flags to the nested write and must
 * keep the ids createFromParcel expects.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzci;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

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

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        zzao data = null;
        int value = 0;

        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // Only the low 16 bits select the case; a header such as 0x00040002 masks to 2 and is
            // read as an int.
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // Decoding of the nested object is delegated to zzao.CREATOR; a missing id 3
                    // leaves data null.
                    data = SafeParcelReader.createParcelable(parcel, header, zzao.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);

            }
        }

        // A final position other than size means a field read ran past this object's declared end.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            // Arguments follow id order 1, 2, 3 no matter in which order the fields arrived.
            return new zzci(versionCode, value, data);
        }
    }

    public static void writeToParcel(zzci info, Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, info.b);
        SafeParcelWriter.writeInt(parcel, 2, info.c);
        // flags come from the caller and are passed on to the nested parcelable's write; false
        // leaves out a null value entirely.
        SafeParcelWriter.writeParcelable(parcel, 3, info.d_4, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
