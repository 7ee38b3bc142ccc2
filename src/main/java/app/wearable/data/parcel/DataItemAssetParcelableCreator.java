/*
 * Reads and writes DataItemAssetParcelable in the SafeParcel format as an int under id 1 and two
 * strings under ids 2 and 3. createFromParcel gathers the fields by id until the object's end
 * position and passes them to the constructor. writeToParcel writes the same ids, taking the id 2
 * string from getId() and the id 3 string from V1(), so they land back in the same constructor
 * slots.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.DataItemAssetParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Creador de parcelables para un DataItemAssetParcelable.
 */
public class DataItemAssetParcelableCreator implements Parcelable.Creator {

    public DataItemAssetParcelableCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new DataItemAssetParcelable[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String id = null;
        String key = null;

        // The end position from validateObjectHeader bounds the loop, so reading stops at this
        // object even if more data follows in the parcel.
        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // Masking keeps the field id; for example 0x000C0003 masks to 3 and fills key.
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 3 are skipped, leaving id and key null when their fields
                    // never appear.
                    SafeParcelReader.skipUnknownField(parcel, header);

            }
        }

        // Overshooting size means a string field claimed more bytes than the object header
        // allowed, so the result is refused.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new DataItemAssetParcelable(versionCode, id, key);
        }
    }

    public static void writeToParcel(DataItemAssetParcelable asset, Parcel parcel) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, asset.b);
        // With false, a null string writes no field, and the reader keeps null for it.
        SafeParcelWriter.writeString(parcel, 2, asset.getId(), false);
        SafeParcelWriter.writeString(parcel, 3, asset.V1(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
