/*
 * Converts SnapshotEntity to and from a SafeParcel object that nests two parcelables: metadata
 * under field id 1 and contents under id 3, plus an int under id 1000. Each nested value is
 * written with writeParcelable and read back through its own CREATOR, so this class only frames
 * the outer object and dispatches on ids.
 */
package app.snapshot.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import app.util.text.format.MessageFormatter;

public class SnapshotEntityCreator implements Parcelable.Creator {

    public static void writeSnapshotEntity(SnapshotEntity entity, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, entity.c(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, entity.D1(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, entity.Y1());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Ids absent from the parcel leave these defaults: null metadata or contents, and version
        // 0. The writer passes false for writeNull, so a null c() or D1() is left out of the
        // parcel and reads back here as null.
        SnapshotMetadataEntity metadata = null;
        int versionCode = 0;
        SnapshotContentsEntity contents = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();

            // The field id is stored in the low 16 bits of the header
            switch(0xFFFF & header) {
            case 1:
                metadata = SafeParcelReader.createParcelable(parcel, header, SnapshotMetadataEntity.CREATOR);
                break;
            case 3:
                contents = SafeParcelReader.createParcelable(parcel, header, SnapshotContentsEntity.CREATOR);
                break;
            case 1000:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // A field that consumed more than its declared size pushes the position past end, and the
        // entity is rejected with ParseException rather than built from misaligned data.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", end), parcel);
        } else {
            return new SnapshotEntity(versionCode, metadata, contents);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return new SnapshotEntity[size];
    }
}
