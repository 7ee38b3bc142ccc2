/*
 * Serializes zzai requests, which carry two binders, a PendingIntent, an int, two strings, a flag
 * and a ClientAppContext, into nine numbered SafeParcel fields. createFromParcel reverses this by
 * dispatching on each field id, leaving defaults for absent fields, and then building a zzai. The
 * field ids in both methods must stay in step.
 */
package nearby.messages.parcel2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.zzai;

public class PendingIntentRequestCreator implements Parcelable.Creator {
  public PendingIntentRequestCreator() {
  }

  public static void writeToParcel(zzai request, Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.b);
    // Field 2 is filled from Z1() and field 3 from Y1(). The reader passes field 2 as the
    // constructor's first binder argument and field 3 as the second.
    SafeParcelWriter.writeIBinder(parcel, 2, request.Z1(), false);
    SafeParcelWriter.writeIBinder(parcel, 3, request.Y1(), false);
    // The PendingIntent is flattened through its own writeToParcel with the caller's flags. A null
    // intent writes nothing.
    SafeParcelWriter.writeParcelable(parcel, 4, request.e, flags, false);
    // Field 5 is a separate int from the field 1 value. Both are plain 4-byte ints.
    SafeParcelWriter.writeInt(parcel, 5, request.f);
    SafeParcelWriter.writeString(parcel, 6, request.g, false);
    SafeParcelWriter.writeString(parcel, 7, request.h, false);
    SafeParcelWriter.writeBoolean(parcel, 8, request.i);
    SafeParcelWriter.writeParcelable(parcel, 9, request.j, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // Returns the absolute end offset of this object, computed from the length the sender patched
    // in.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    // Stays 0 if field 5 is absent, just like versionCode, so a missing field cannot be told apart
    // from a sent zero.
    int intValue = 0;
    boolean flag = false;
    IBinder firstBinder = null;
    IBinder secondBinder = null;
    PendingIntent intent = null;
    String firstString = null;
    String secondString = null;
    ClientAppContext context = null;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits select the field. The upper bits give the payload size that the
      // reader helpers use.
      switch (header & '\uffff') {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          firstBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 3:
          secondBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 4:
          // Rebuilds the intent with the platform PendingIntent.CREATOR. The value is null when
          // the sender omitted field 4.
          intent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 5:
          intValue = SafeParcelReader.readInt(parcel, header);
          break;
        case 6:
          firstString = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          secondString = SafeParcelReader.createString(parcel, header);
          break;
        case 8:
          flag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 9:
          context = (ClientAppContext) SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
          break;
        default:
          // Fields this reader does not know are skipped by size rather than failing the whole
          // parcel.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // An overread means some field claimed more bytes than the object header allowed, so the
    // result is discarded with an exception.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      // Arguments are passed in field-number order, 1 through 9.
      return new zzai(versionCode, firstBinder, secondBinder, intent, intValue, firstString, secondString, flag, context);
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new zzai[size];
  }
}
