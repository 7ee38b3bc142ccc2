/*
 * Encodes Update objects as a SafeParcel object with six fields: two ints, then four nested
 * parcelables of types Message, zze, zza and zzavp. createFromParcel rebuilds each nested object
 * through its class's CREATOR, skips unknown ids, and rejects an overread before passing
 * everything to the Update constructor. The field numbers used by the writer and the reader must
 * match.
 */
package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.internal.zzavp;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.internal.Update;
import com.google.android.gms.nearby.messages.internal.zza;
import com.google.android.gms.nearby.messages.internal.zze;

public class UpdateCreator implements Parcelable.Creator {
  public UpdateCreator() {
  }

  public static void writeToParcel(Update update, Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Field 1 is the version from b and field 2 is the int from c, which is read back into type.
    SafeParcelWriter.writeInt(parcel, 1, update.b);
    SafeParcelWriter.writeInt(parcel, 2, update.c);
    // Fields 3 to 6 are nested objects written with the caller's flags. Any of them that is null
    // is left out and decodes as null.
    SafeParcelWriter.writeParcelable(parcel, 3, update.d_4, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 4, update.e, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 5, update.f_3, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 6, update.g, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // The position where this object's bytes end, from the header length that the sender patched
    // in.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    // Stays 0 when field 2 is absent.
    int type = 0;
    Message message = null;
    zze fourthField = null;
    zza fifthField = null;
    zzavp sixthField = null;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header select the field, and the high bits give the size the reader
      // helpers use to bound each read.
      switch (header & '\uffff') {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          type = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          message = (Message) SafeParcelReader.createParcelable(parcel, header, Message.CREATOR);
          break;
        case 4:
          fourthField = (zze) SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
          break;
        case 5:
          // zza here is the same type that ProtocolVersionCreator encodes as three ints. It is
          // decoded through zza.CREATOR.
          fifthField = (zza) SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
          break;
        case 6:
          sixthField = (zzavp) SafeParcelReader.createParcelable(parcel, header, zzavp.CREATOR);
          break;
        default:
          // Unknown fields are skipped by size rather than failing the parse.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Any mismatch with end can only be an overread, and it aborts decoding.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      // The argument order is field numbers 1 to 6.
      return new Update(versionCode, type, message, fourthField, fifthField, sixthField);
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new Update[size];
  }
}
