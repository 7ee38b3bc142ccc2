/*
 * Converts SnapshotContentsEntity to and from a SafeParcel object in a Parcel.
 * writeSnapshotContents stores the contents parcelable under field id 1 and an int under id 1000,
 * and createFromParcel reads fields by id until the object's recorded end. The writer and the
 * reader must keep the same ids.
 */
package app.snapshot.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.zzc;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;

import app.util.text.format.MessageFormatter;

public class SnapshotContentsCreator implements Parcelable.Creator {

    /**
     * finishObjectHeader backfills the size of everything written since headerStart, so every
     * field write must fall between the two calls.
     */
    public static void writeSnapshotContents(SnapshotContentsEntity entity, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, entity.a2(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, entity.Y1());
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzc contents = null;
        int versionCode = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();

            // The field id is stored in the low 16 bits of the header
            switch(0xFFFF & header) {
            case 1:
                contents = SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                break;
            case 1000:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // The loop stops once the position reaches end. A field that read past its declared size
        // leaves the position beyond end, and this check rejects it with ParseException instead of
        // returning a partly read entity.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", end), parcel);
        } else {
            return new SnapshotContentsEntity(versionCode, contents);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return new SnapshotContentsEntity[size];
    }
}
