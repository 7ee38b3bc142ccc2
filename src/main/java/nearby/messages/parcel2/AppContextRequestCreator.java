/*
 * Converts zzad request objects to and from the SafeParcel format used to pass them across Binder
 * calls. The static writeToParcel emits one length-prefixed object with six numbered fields, and
 * createFromParcel reads those field numbers back into locals before calling the zzad constructor.
 * Both methods must therefore agree on every field id and type. Android's Parcelable machinery
 * reaches createFromParcel and newArray through an instance, while writeToParcel is called
 * directly with the object to encode.
 */
package nearby.messages.parcel2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.zzad;

public class AppContextRequestCreator implements Parcelable.Creator {
  public AppContextRequestCreator() {
  }

  public static void writeToParcel(zzad request, Parcel parcel, int flags) {
    // beginObjectHeader reserves a header slot and returns its position. finishObjectHeader later
    // writes the byte length into that slot so a reader can find where the object ends.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.b);
    // Field 2 takes its binder from Y1() and field 3 from Z1(). The false argument means a null
    // binder writes no field at all, so the reader keeps its null default.
    SafeParcelWriter.writeIBinder(parcel, 2, request.Y1(), false);
    SafeParcelWriter.writeIBinder(parcel, 3, request.Z1(), false);
    SafeParcelWriter.writeBoolean(parcel, 4, request.e);
    SafeParcelWriter.writeString(parcel, 5, request.f, false);
    SafeParcelWriter.writeParcelable(parcel, 6, request.g, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // validateObjectHeader consumes the object header and returns the absolute position where this
    // object's bytes end. The loop below must land exactly on it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    boolean flag = false;
    IBinder firstBinder = null;
    IBinder secondBinder = null;
    String string = null;
    ClientAppContext context = null;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of a field header are the field id and the high bits hold the size. For
      // example, a header of 0x00040005 selects case 5 with a 4-byte payload.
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
          flag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 5:
          string = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          context = (ClientAppContext) SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
          break;
        // Skipping by the encoded size lets a parcel that carries field ids unknown here still
        // decode.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // The loop stops once the position reaches or passes end, so any difference means a field's
    // size ran past the object's declared length, and the object is rejected instead of being
    // returned partly read.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      return new zzad(versionCode, firstBinder, secondBinder, flag, string, context);
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new zzad[size];
  }
}
