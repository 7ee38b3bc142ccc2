/*
 * Converts VideoEntity to and from a Parcel as tagged fields: an int under id 1, strings under ids
 * 2 and 5, longs under ids 3 and 4, and an int under id 1000. The static writer encloses them in
 * an object header. createFromParcel reads them by id until the header's end, verifies it stopped
 * exactly there, and builds a new entity.
 */
package app.games.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.video.VideoEntity;

public class VideoEntityCreator implements Parcelable.Creator {

    public static void writeVideoEntity(VideoEntity entity, Parcel parcel) {
        // finishObjectHeader uses this start position to record the object's length, so every
        // field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, entity.getDuration());
        // With false as the last argument, a null string is omitted rather than written, and the
        // reader leaves it null.
        SafeParcelWriter.writeString(parcel, 2, entity.m0(), false);
        SafeParcelWriter.writeLong(parcel, 3, entity.R0());
        SafeParcelWriter.writeLong(parcel, 4, entity.J0());
        SafeParcelWriter.writeString(parcel, 5, entity.getPackageName(), false);
        SafeParcelWriter.writeInt(parcel, 1000, entity.Y1());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = SafeParcelReader.validateObjectHeader(parcel);
        int duration = 0, version = 0;
        long endTime = 0L, startTime = 0L;
        String resName = null, packageName = null;
        while (parcel.dataPosition() < current) {
            int i = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xFFFF & i) {
                case 1:
                    duration = SafeParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    resName = SafeParcelReader.createString(parcel, i);
                    break;
                // Id 3 carries R0() from the writer and lands in endTime, while id 4 carries J0()
                // and lands in startTime, so changing the ids on only one side would swap the two
                // longs.
                case 3:
                    endTime = SafeParcelReader.readLong(parcel, i);
                    break;
                case 4:
                    startTime = SafeParcelReader.readLong(parcel, i);
                    break;
                case 5:
                    packageName = SafeParcelReader.createString(parcel, i);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so the parse continues past
                    // fields this reader does not handle.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }

        // A field that ran beyond the header's end leaves the position past it, and ParseException
        // is raised.
        if (parcel.dataPosition() != current) {
            String field = MessageFormatter.concat(37, "Overread allowed size end=", current);
            throw new SafeParcelReader.ParseException(field, parcel);
        }

        // The arguments are version first, then ids 1 to 5 in order.
        return new VideoEntity(version,
                duration, resName, endTime,
                startTime, packageName);
    }

    @Override
    public Object[] newArray(int size) {
        return new VideoEntity[size];
    }

}
