/*
 * Converts SnapshotMetadataChangeEntity to and from a SafeParcel object holding a description
 * string, two nullable Long values, a Uri, a BitmapTeleporter and an int under id 1000. The writer
 * stores the Uri from d0() as id 4 and the teleporter from a2() as id 5. The reader maps those ids
 * back to constructor arguments whose order puts the teleporter before the uri, which differs from
 * the id order.
 */
package app.snapshot.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;

import app.util.text.format.MessageFormatter;

public class SnapshotMetadataChangeCreator implements Parcelable.Creator {
    /**
     * Every write passes false for writeNull, so a null description, Long, Uri or teleporter is
     * left out of the parcel entirely rather than written as a null marker.
     */
    public static void writeSnapshotMetadataChange(SnapshotMetadataChangeEntity entity, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, entity.getDescription(), false);
        SafeParcelWriter.writeLongObject(parcel, 2, entity.Y1(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, entity.d0(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, entity.a2(), flags, false);
        SafeParcelWriter.writeLongObject(parcel, 6, entity.r1(), false);
        SafeParcelWriter.writeInt(parcel, 1000, entity.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String description = null;
        // Boxed Long locals stay null when id 2 or id 6 is absent, so an unset value survives a
        // round trip as null instead of becoming 0. For example, an entity whose r1() is null
        // writes no id 6 and reads back with longField6 null.
        Long longField2 = null;
        BitmapTeleporter teleporter = null;
        Uri uri = null;
        Long longField6 = null;
        int versionCode = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();

            // The field id is stored in the low 16 bits of the header
            switch(0xFFFF & header) {
            case 1:
                description = SafeParcelReader.createString(parcel, header);
                break;
            case 2:
                longField2 = SafeParcelReader.readLongObject(parcel, header);
                break;
            case 4:
                uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                break;
            case 5:
                teleporter = SafeParcelReader.createParcelable(parcel, header, BitmapTeleporter.CREATOR);
                break;
            case 6:
                longField6 = SafeParcelReader.readLongObject(parcel, header);
                break;
            case 1000:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // A field that read beyond its declared size leaves the position past end, and this check
        // turns that into ParseException.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", end), parcel);
        } else {
            return new SnapshotMetadataChangeEntity(versionCode, description, longField2, teleporter, uri, longField6);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return new SnapshotMetadataChangeEntity[size];
    }
}
