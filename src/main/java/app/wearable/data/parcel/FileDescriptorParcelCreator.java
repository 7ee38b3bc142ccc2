/*
 * Writes and reads back an object of two ints and a ParcelFileDescriptor using tagged SafeParcel
 * fields. The static writer and createFromParcel agree on ids 1, 2 and 3. The reader accepts them
 * in any order, skips other ids, and rejects a parcel whose fields overrun the declared length.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzbp;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and a file descriptor
 */
public class FileDescriptorParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbp object, Parcel dest, int flags) {
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        // The flags are handed on to the descriptor's own writeToParcel, which in Android closes
        // the descriptor when they include PARCELABLE_WRITE_RETURN_VALUE.
        SafeParcelWriter.writeParcelable(dest, 3, object.d_4, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelFileDescriptor fileDescriptor = null;
        int fieldSet = 0;
        int fieldSet2 = 0;

        // validateObjectHeader returns the absolute end position, not a length, so the loop
        // compares it with dataPosition directly.
        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 3:
                    fileDescriptor = SafeParcelReader.createParcelable(parcel, fieldHead, ParcelFileDescriptor.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        // A missing field 3 reaches the constructor as a null descriptor.
        return new zzbp(fieldSet, fieldSet2, fileDescriptor);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbp[size];
    }
}
