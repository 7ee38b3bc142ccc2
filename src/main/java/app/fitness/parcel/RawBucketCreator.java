/*
 * Serializes a RawBucket by reading its fields directly and writing them under ids 1 to 7 plus a
 * version code under 1000, with a Session nested as a parcelable and a typed list of RawDataSet
 * values. createFromParcel reverses this, delegating the nested Session and each list element to
 * their CREATORs. It constructs the bucket only when the read stops exactly at the object's end.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RawBucketCreator implements Parcelable.Creator {
    public static void writeRawBucket(RawBucket bucket, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, bucket.c);
        SafeParcelWriter.writeLong(parcel, 2, bucket.d_4);
        SafeParcelWriter.writeParcelable(parcel, 3, bucket.e, flags, false);
        SafeParcelWriter.writeInt(parcel, 4, bucket.f);
        // writeTypedList writes each element through its own writeToParcel, so the reader must use
        // createTypedList with RawDataSet.CREATOR to decode the same entries.
        SafeParcelWriter.writeTypedList(parcel, 5, bucket.g, false);
        SafeParcelWriter.writeInt(parcel, 6, bucket.h);
        SafeParcelWriter.writeBoolean(parcel, 7, bucket.i);
        SafeParcelWriter.writeInt(parcel, 1000, bucket.b);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Unlike the list in GoalCreator this starts as null, so a parcel without id 5 gives the
        // constructor a null list rather than an empty one.
        ArrayList dataSets = null;
        Session session = null;
        long field1 = 0;
        long field2 = 0;
        int field4 = 0;
        int field6 = 0;
        boolean field7 = false;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    session = SafeParcelReader.createParcelable(parcel, header, Session.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    dataSets = SafeParcelReader.createTypedList(parcel, header, RawDataSet.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    // readBoolean treats any nonzero payload as true; without id 7 the flag stays
                    // false.
                    field7 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A session that was null on write is simply absent here, leaving session null.
        if (parcel.dataPosition() == end) {
            return new RawBucket(versionCode, field1, field2, session, field4, dataSets, field6, field7);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new RawBucket[size];
    }
}
