/*
 * Converts zzc objects to and from the SafeParcel format, carrying an int under id 1, an IBinder
 * under id 2, an IntentFilter array under id 3 and two strings under ids 4 and 5. createFromParcel
 * reads fields by id until the end position from the object header and hands them to the
 * constructor in id order. writeToParcel writes the same ids and forwards its flags to the array
 * write, so the two methods must stay in step.
 */
package app.wearable.data.parcel;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Creador de parcelables para zzc.
 */
public class ListenerRegistrationCreator implements Parcelable.Creator {

    public ListenerRegistrationCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new zzc[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        IBinder binder = null;
        IntentFilter[] filters = null;
        String firstText = null;
        String secondText = null;

        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // Dispatch uses the header's low 16 bits; 0x00100004 masks to 4 and fills firstText.
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    // Each array element is rebuilt with IntentFilter.CREATOR; without id 3
                    // filters stays null.
                    filters = SafeParcelReader.createTypedArray(parcel, header, IntentFilter.CREATOR);
                    break;
                case 4:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // The two strings share a type and are told apart only by ids 4 and 5, so
                    // swapping ids on either side would swap the values.
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unrecognised ids are skipped, and missing fields keep their null or zero
                    // defaults.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // An end position beyond size means a field was read past the bounds the header declared.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new zzc(versionCode, binder, filters, firstText, secondText);
        }
    }

    public static void writeToParcel(zzc registration, Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, registration.b);
        // Writes the binder returned by Y1(); false omits the field when it is null.
        SafeParcelWriter.writeIBinder(parcel, 2, registration.Y1(), false);
        // flags are passed on to each IntentFilter as it is written into the array.
        SafeParcelWriter.writeTypedArray(parcel, 3, registration.d_4, flags, false);
        SafeParcelWriter.writeString(parcel, 4, registration.e, false);
        SafeParcelWriter.writeString(parcel, 5, registration.f, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
