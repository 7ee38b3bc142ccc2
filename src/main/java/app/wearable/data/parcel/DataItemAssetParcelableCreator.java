package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.DataItemAssetParcelable;

import app.common.internal.parcel.ParcelReader;
import app.common.internal.parcel.ParcelWriter;
import util.text.MessageFormatter;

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

    /**
     * Reads the version and two strings up to the header's end offset. A string whose id is absent
     * stays null.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        String id = null;
        String key = null;

        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of the header name the field.
            switch(65535 & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    key = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped instead of failing.
                    ParcelReader.skipUnknownField(parcel, header);

            }
        }

        // An overrun past the end offset throws.
        if(parcel.dataPosition() != size) {
            throw new ParcelReader.ParcelReadException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new DataItemAssetParcelable(versionCode, id, key);
        }
    }

    /**
     * Id 2 is written from getId() and id 3 from V1(). Swapping them would swap id and key on the
     * reading side.
     */
    public static void writeToParcel(DataItemAssetParcelable asset, Parcel parcel) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, asset.b);
        ParcelWriter.writeString(parcel, 2, asset.getId(), false);
        ParcelWriter.writeString(parcel, 3, asset.V1(), false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
