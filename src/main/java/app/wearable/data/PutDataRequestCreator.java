/*
 * Rebuilds PutDataRequest objects from the SafeParcel format and writes them back into it.
 * createFromParcel walks the object's fields by id until the end position taken from the object
 * header, and writeToParcel emits ids 1, 2, 4, 5 and 6 with the same types, so both methods must
 * keep matching id numbers. Fields missing from a parcel keep their zero or null defaults.
 */
package app.wearable.data;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.wearable.PutDataRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class PutDataRequestCreator implements android.os.Parcelable.Creator {

    /** Constructor */
    public PutDataRequestCreator() {}

    /* -- Overridden Public Methods -- */

    @Override
    public Object[] newArray(int firstParam) {
        // Typed as PutDataRequest[] so arrays built through this creator hold that type.
        return new PutDataRequest[firstParam];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {

        // The returned value is the absolute end position of this object's fields, so the loop
        // compares dataPosition against it rather than against a length.
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Uri uri = null;
        Bundle bundle = null;
        byte[] data = null;
        long lifespanMillis = 0L;

        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The low 16 bits of each field header carry the field id; for example a header of
            // 0x00080006 masks to 6 and is read as the long in case 6.
            switch (65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;

                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;

                case 5:
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;

                case 6:
                    lifespanMillis = SafeParcelReader.readLong(parcel, header);
                    break;

                default:
                    // Ids this reader does not know are skipped, so a parcel carrying extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Ending beyond the end position means a field's payload ran past the size the header
        // allowed, so the parse fails instead of returning a half-read object.
        if (parcel.dataPosition() != size)
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);

        return new PutDataRequest(versionCode, uri, bundle, data, lifespanMillis);
    }

    /* -- Public Methods -- */

    public static void writeToParcel(PutDataRequest request, Parcel firstParam, int secondParam) {
        // The position returned here must be handed to finishObjectHeader after the last field;
        // that call fills in the object size that validateObjectHeader reads on the other side.
        int header = SafeParcelWriter.beginObjectHeader(firstParam);
        SafeParcelWriter.writeInt(firstParam, 1, request.b);
        SafeParcelWriter.writeParcelable(firstParam, 2, request.Y1(), secondParam, false);
        // With false as the last argument, a null value writes no field at all, and the reader
        // keeps its null default.
        SafeParcelWriter.writeBundle(firstParam, 4, request.Z1(), false);
        SafeParcelWriter.writeByteArray(firstParam, 5, request.getData(), false);
        SafeParcelWriter.writeLong(firstParam, 6, request.a2());
        SafeParcelWriter.finishObjectHeader(firstParam, header);

    }

}
