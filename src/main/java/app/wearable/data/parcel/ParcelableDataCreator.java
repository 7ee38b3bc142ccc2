/*
 * Serializes zzao in SafeParcel form with an int under id 1, a Uri under id 2, a Bundle under id 4
 * and a byte array under id 5, and rebuilds it from a parcel. The writer emits no id 3, and the
 * reader discards one if present, so the constructor receives four values. Both methods must keep
 * the same id numbers for a round trip to restore each field.
 */
package app.wearable.data.parcel;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzao;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Creador de parcelables para zzao.
 */
public class ParcelableDataCreator implements Parcelable.Creator {

    public ParcelableDataCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new zzao[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Uri uri = null;
        Bundle bundle = null;
        byte[] data = null;

        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The id is the header's low 16 bits; for example 0x00100005 masks to 5 and reads the
            // byte array.
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // The Uri is rebuilt through Uri.CREATOR; an absent id 2 leaves uri null.
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                // Id 3 shares the skip path with unknown ids, so any payload under it is
                // discarded.
                case 3:
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 4:
                    // Without id 4, bundle stays null and the constructor receives null.
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    data = SafeParcelReader.createByteArray(parcel, header);
            }
        }

        // Ending beyond size means some field's payload ran past the object's declared end.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new zzao(versionCode, uri, bundle, data);
        }
    }

    public static void writeToParcel(zzao item, Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, item.b);
        // flags from the caller are forwarded to the Uri's own write; false omits a null Uri.
        SafeParcelWriter.writeParcelable(parcel, 2, item.Y1(), flags, false);
        // The write goes straight from id 2 to id 4, matching the reader's handling of id 3.
        SafeParcelWriter.writeBundle(parcel, 4, item.Z1(), false);
        SafeParcelWriter.writeByteArray(parcel, 5, item.getData(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
