package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A RawBucket is stored as two longs, an optional Session, two ints, a list of RawDataSet and a
 * boolean, plus the version code under id 1000.
 */
public class RawBucketCreator implements Parcelable.Creator {
    public static void writeRawBucket(RawBucket bucket, Parcel parcel, int flags) {
        int headerPosition = b_2.a(parcel);
        b_2.a(parcel, 1, bucket.c);
        b_2.a(parcel, 2, bucket.d_4);
        // flags is passed on to the nested Session write. It is not used for the plain fields.
        b_2.a(parcel, 3, bucket.e, flags, false);
        b_2.b(parcel, 4, bucket.f);
        b_2.c(parcel, 5, bucket.g, false);
        b_2.b(parcel, 6, bucket.h);
        b_2.a(parcel, 7, bucket.i);
        b_2.b(parcel, 1000, bucket.b);
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        // Unlike the list in GoalCreator, this stays null when id 5 is absent, so callers can
        // receive a null list.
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
                    field1 = a_2.l(parcel, header);
                    break;
                case 2:
                    field2 = a_2.l(parcel, header);
                    break;
                case 3:
                    session = (Session) a_2.a(parcel, header, Session.CREATOR);
                    break;
                case 4:
                    field4 = a_2.j(parcel, header);
                    break;
                case 5:
                    // The id 5 elements are built with RawDataSet.CREATOR. The writer must use the
                    // matching list form for ids 5 to line up.
                    dataSets = a_2.c(parcel, header, RawDataSet.CREATOR);
                    break;
                case 6:
                    field6 = a_2.j(parcel, header);
                    break;
                case 7:
                    field7 = a_2.g(parcel, header);
                    break;
                case 1000:
                    versionCode = a_2.j(parcel, header);
                    break;
                default:
                    a_2.f(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Constructor arguments follow id order 1 to 7 after the version code. Keep them
            // aligned when adding an id.
            return new RawBucket(versionCode, field1, field2, session, field4, dataSets, field6, field7);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new RawBucket[size];
    }
}
