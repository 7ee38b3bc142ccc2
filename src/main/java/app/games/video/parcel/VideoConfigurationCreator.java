/*
 * Converts VideoConfiguration to and from a Parcel as tagged fields: ints under ids 1, 2 and 1000,
 * strings under ids 3 to 6, and a boolean under id 7. The static writer places them between an
 * object header and its finished length. createFromParcel reads fields by id until the header's
 * end, fails if it went past that end, and passes the values to the constructor, version first and
 * the rest in id order.
 */
package app.games.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.video.VideoConfiguration;

public class VideoConfigurationCreator implements Parcelable.Creator {

    public static void writeVideoConfiguration(VideoConfiguration configuration, Parcel parcel) {
        // The returned start position is consumed by finishObjectHeader, which records the
        // object's length, so no field may be written after that call.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 carries Z1() and id 2 carries Y1(); the reader stores them as vId and aId and
        // passes them to the constructor in that order.
        SafeParcelWriter.writeInt(parcel, 1, configuration.Z1());
        SafeParcelWriter.writeInt(parcel, 2, configuration.Y1());
        // With false as the last argument, a null string is left out of the parcel, so the reader
        // keeps that local at null.
        SafeParcelWriter.writeString(parcel, 3, configuration.a2(), false);
        SafeParcelWriter.writeString(parcel, 4, configuration.c2(), false);
        SafeParcelWriter.writeString(parcel, 5, configuration.d2(), false);
        SafeParcelWriter.writeString(parcel, 6, configuration.e2(), false);
        SafeParcelWriter.writeBoolean(parcel, 7, configuration.f2());
        SafeParcelWriter.writeInt(parcel, 1000, configuration.b2());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = SafeParcelReader.validateObjectHeader(parcel);
        // Zero, null and false are the values any field absent from the parcel takes in the built
        // object.
        int version = 0, vId = 0, aId = 0;
        String dId = null, fId = null, fName = null, fType = null;
        boolean udOnly = false;

        while (parcel.dataPosition() < current) {
            int i = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xFFFF & i) {
                case 1:
                    vId = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    aId = SafeParcelReader.readInt(parcel, i);
                    break;
                case 3:
                    dId = SafeParcelReader.createString(parcel, i);
                    break;
                case 4:
                    fId = SafeParcelReader.createString(parcel, i);
                    break;
                case 5:
                    fName = SafeParcelReader.createString(parcel, i);
                    break;
                case 6:
                    fType = SafeParcelReader.createString(parcel, i);
                    break;
                case 7:
                    udOnly = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so fields added on the
                    // writing side do not break this reader.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }

        // Ending beyond the header's end means a field overran the object, and the read fails
        // instead of returning partial data.
        if (parcel.dataPosition() != current) {
            String field = MessageFormatter.concat(37, "Overread allowed size end=", current);
            throw new SafeParcelReader.ParseException(field, parcel);
        }

        return new VideoConfiguration(version,
                vId, aId, dId,
                fId, fName, fType, udOnly);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed array of the requested length with every slot null.
        return new VideoConfiguration[size];
    }

}
