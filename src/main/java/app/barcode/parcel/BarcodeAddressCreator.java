package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import app.text.format.util.MessageFormatter;
import app.lib.platform.core.common.internal.parcel.ParcelReader;
import app.lib.platform.core.common.internal.parcel.ParcelWriter;

public class BarcodeAddressCreator implements Parcelable.Creator {
    public static void writeAddressToParcel(Barcode.Address address, Parcel dest) {
        int sz = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, address.b);
        ParcelWriter.writeInt(dest, 2, address.c);
        ParcelWriter.writeStringArray(dest, 3, address.d_4, false);
        ParcelWriter.finishHeader(dest, sz);
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        int addressesLength = 0;
        int i = 0;
        int start = ParcelReader.readHeader(parcel);
        String[] addressLines = null;
        while (parcel.dataPosition() < start) {
            int param = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xffff & param) {
                case 1:
                    i = ParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    addressesLength = ParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    addressLines = ParcelReader.readStringArray(parcel, param);
                    break;
                default:
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }
        if (parcel.dataPosition() == start) {
            return new Barcode.Address(i, addressesLength, addressLines);
        }
        throw new ParcelReader.ParcelReadException(
                MessageFormatter.concat(37, "Overread allowed size end=", start), parcel);
    }
    @Override
    public Object[] newArray(int size) {
        return new Barcode.Address[size];
    }
}
