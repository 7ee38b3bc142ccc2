package app.wearable.data;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.wearable.PutDataRequest;

import app.common.internal.parcel.ParcelReader;
import app.common.internal.parcel.ParcelWriter;
import util.text.MessageFormatter;

/**
 * Rebuilds and writes PutDataRequest as a list of fields, each tagged with an id that the reader
 * and the writer must agree on.
 */
public class PutDataRequestCreator implements android.os.Parcelable.Creator {

    /** Constructor */
    public PutDataRequestCreator() {}

    /* -- Overridden Public Methods -- */

    @Override
    public Object[] newArray(int firstParam) {
        return new PutDataRequest[firstParam];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {

        // size is the end offset of this object, and reading stops there.
        int size = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        Uri uri = null;
        Bundle bundle = null;
        byte[] data = null;
        long lifespanMillis = 0L;

        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id. Fields absent from the parcel keep
            // the defaults above, and a repeated id overwrites the earlier value.
            switch (65535 & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;

                case 4:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;

                case 5:
                    data = ParcelReader.readByteArray(parcel, header);
                    break;

                case 6:
                    lifespanMillis = ParcelReader.readLong(parcel, header);
                    break;

                default:
                    // Ids not handled here, including 3, are skipped rather than failing the read.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Ending past the end offset means a field length disagreed with the header.
        if (parcel.dataPosition() != size)
            throw new ParcelReader.ParcelReadException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);

        return new PutDataRequest(versionCode, uri, bundle, data, lifespanMillis);
    }

    /* -- Public Methods -- */

    public static void writeToParcel(PutDataRequest request, Parcel firstParam, int secondParam) {
        // Every field write must sit between begin and finish, which records the object's size.
        int header = ParcelWriter.beginObjectHeader(firstParam);
        ParcelWriter.writeInt(firstParam, 1, request.b);
        ParcelWriter.writeParcelable(firstParam, 2, request.Y1(), secondParam, false);
        ParcelWriter.writeBundle(firstParam, 4, request.Z1(), false);
        ParcelWriter.writeByteArray(firstParam, 5, request.getData(), false);
        ParcelWriter.writeLong(firstParam, 6, request.a2());
        ParcelWriter.finishObjectHeader(firstParam, header);

    }

}
