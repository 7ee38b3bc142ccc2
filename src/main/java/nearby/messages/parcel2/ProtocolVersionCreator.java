/*
 * Encodes zza as three plain ints in SafeParcel fields 1 to 3, and decodes them back into the zza
 * constructor in the same order. Missing fields decode as 0.
 */
package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.nearby.messages.internal.zza;

public class ProtocolVersionCreator implements Parcelable.Creator {
  public ProtocolVersionCreator() {
  }

  /**
   * No flags parameter is needed because only primitive ints are written.
   */
  public static void writeToParcel(zza version, Parcel parcel) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // The field values come from b, c and d_4, in that order.
    SafeParcelWriter.writeInt(parcel, 1, version.b);
    SafeParcelWriter.writeInt(parcel, 2, version.c);
    SafeParcelWriter.writeInt(parcel, 3, version.d_4);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // Offset where this object's payload stops.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int first = 0;
    int second = 0;
    int third = 0;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // 65535 is the same 0xffff mask used elsewhere. It extracts the field id from the header.
      switch (65535 & header) {
        case 1:
          first = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          second = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          third = SafeParcelReader.readInt(parcel, header);
          break;
        default:
          // An unknown field is skipped, so extra fields from a sender do not cause a failure.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // A position past end means a field overran the object, and the parse is rejected.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      return new zza(first, second, third);
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new zza[size];
  }
}
