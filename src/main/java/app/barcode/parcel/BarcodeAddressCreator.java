/*
 * Converts Barcode.Address to and from its SafeParcel form, with fields 1 and 2 as ints and field
 * 3 as a string array, all inside one object header. Reading walks the field headers in any order
 * up to the object's end, keeps the known ids and skips the rest, so absent fields stay 0 or null.
 * Reading past the declared end throws instead of returning an address.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BarcodeAddressCreator implements Parcelable.Creator {
    public static void writeAddressToParcel(Barcode.Address address, Parcel dest) {
        // beginObjectHeader returns the position of the size slot, and finishObjectHeader patches
        // the byte count into it, so every field must be written between the two calls.
        int sz = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, address.b);
        SafeParcelWriter.writeInt(dest, 2, address.c);
        SafeParcelWriter.writeStringArray(dest, 3, address.d_4, false);
        SafeParcelWriter.finishObjectHeader(dest, sz);
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        int addressesLength = 0;
        int i = 0;
        // The value returned is the absolute data position where this object ends, not its length,
        // and the loop reads headers until it gets there.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        String[] addressLines = null;
        while (parcel.dataPosition() < start) {
            int param = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xffff & param) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    addressesLength = SafeParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    addressLines = SafeParcelReader.createStringArray(parcel, param);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, param);
                    break;
            }
        }
        if (parcel.dataPosition() == start) {
            return new Barcode.Address(i, addressesLength, addressLines);
        }
        throw new SafeParcelReader.ParseException(
                MessageFormatter.concat(37, "Overread allowed size end=", start), parcel);
    }
    @Override
    public Object[] newArray(int size) {
        return new Barcode.Address[size];
    }
}
