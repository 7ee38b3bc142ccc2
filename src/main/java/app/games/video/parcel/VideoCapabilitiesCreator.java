/*
 * Converts VideoCapabilities to and from a Parcel as tagged fields: three booleans under ids 1 to
 * 3, two boolean arrays under ids 4 and 5 that may be absent, and an int under id 1000. The static
 * writer wraps them in an object header. createFromParcel reads them by id until the header's end,
 * checks that it stopped exactly there, and passes the values to the constructor with version
 * first.
 */
package app.games.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.video.VideoCapabilities;

public class VideoCapabilitiesCreator implements Parcelable.Creator {

    public static void writeVideoCapabilities(VideoCapabilities capabilities, Parcel parcel) {
        // finishObjectHeader needs this start position to record the object's length, so the two
        // calls must enclose all field writes.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, capabilities.b2());
        SafeParcelWriter.writeBoolean(parcel, 2, capabilities.c2());
        SafeParcelWriter.writeBoolean(parcel, 3, capabilities.d2());
        boolean[] flag1 = capabilities.Y1();
        // A null array is not written at all, so on reading the matching local stays null.
        if (flag1 != null) {
            SafeParcelWriter.writeBooleanArray(parcel, 4, flag1, false);
        }
        boolean[] flag2 = capabilities.Z1();
        if (flag2 != null) {
            SafeParcelWriter.writeBooleanArray(parcel, 5, flag2, false);
        }
        SafeParcelWriter.writeInt(parcel, 1000, capabilities.a2());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        boolean cameraSupported = false, fileStorageSupported = false,
                micSupported = false;
        // Both arrays stay null when ids 4 or 5 are absent, which is how a null array on the
        // writing side comes back.
        boolean[] captureModes = null, qualityLevels = null;
        while (parcel.dataPosition() < current) {
            int i = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xFFFF & i) {
                case 1:
                    cameraSupported = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 2:
                    fileStorageSupported = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 3:
                    micSupported = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case 4:
                    captureModes = SafeParcelReader.createBooleanArray(parcel, i);
                    break;
                case 5:
                    qualityLevels = SafeParcelReader.createBooleanArray(parcel, i);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                default:
                    // Any other id is skipped by its recorded size, so extra fields from a newer
                    // writer do not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, i);
            }
        }

        // Stopping anywhere other than the header's end means a field overran the object, and
        // ParseException is thrown.
        if (parcel.dataPosition() != current) {
            String field = MessageFormatter.concat(37, "Overread allowed size end=", current);
            throw new SafeParcelReader.ParseException(field, parcel);
        }

        return new VideoCapabilities(version,
                cameraSupported, fileStorageSupported, micSupported,
                captureModes, qualityLevels);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed array of the requested length with every slot null.
        return new VideoCapabilities[size];
    }

}
