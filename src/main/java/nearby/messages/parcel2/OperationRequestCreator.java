/*
 * Encodes and decodes zzag requests in the SafeParcel format. writeToParcel writes seven numbered
 * fields inside one length-prefixed object, and createFromParcel reads them back by field id in
 * any order and passes them to the zzag constructor. A field id or type changed on one side must
 * be changed on the other, or the values land in the wrong slot.
 */
package nearby.messages.parcel2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.zzag;
import com.google.android.gms.nearby.messages.internal.zzv;

public class OperationRequestCreator implements Parcelable.Creator {
  public OperationRequestCreator() {
  }

  public static void writeToParcel(zzag request, Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.b);
    // The nested zzv is written as a sub-object through its own Parcelable code, and the caller's
    // flags are passed on to it.
    SafeParcelWriter.writeParcelable(parcel, 2, request.c, flags, false);
    // Only one binder is sent here, taken from Y1(). It is omitted when null because
    // writeNullIfNull is false.
    SafeParcelWriter.writeIBinder(parcel, 3, request.Y1(), false);
    SafeParcelWriter.writeString(parcel, 4, request.e, false);
    SafeParcelWriter.writeString(parcel, 5, request.f, false);
    SafeParcelWriter.writeBoolean(parcel, 6, request.g);
    SafeParcelWriter.writeParcelable(parcel, 7, request.h, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // End position of this object, taken from the header that beginObjectHeader wrote on the
    // sending side.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // These defaults survive whenever the sender omitted a field, for example a null string or
    // parcelable, so the constructor can receive null for any object argument.
    int versionCode = 0;
    boolean flag = false;
    zzv message = null;
    IBinder binder = null;
    String firstString = null;
    String secondString = null;
    ClientAppContext context = null;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // A mask of 0xffff keeps only the field id. A header of 0x00080004, for instance, is field 4
      // with an 8-byte payload.
      switch (header & '\uffff') {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          // Reads the sub-object using the CREATOR of zzv. A field of the wrong type here would
          // misread the bytes.
          message = (zzv) SafeParcelReader.createParcelable(parcel, header, zzv.CREATOR);
          break;
        case 3:
          binder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 4:
          firstString = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          secondString = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          flag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 7:
          context = (ClientAppContext) SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
          break;
        default:
          // Unknown ids are stepped over by their encoded size, so a sender that adds fields does
          // not break this reader.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Reaching a position other than end means the field sizes and the object length disagree.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      // The constructor arguments follow field numbers 1 through 7 in order.
      return new zzag(versionCode, message, binder, firstString, secondString, flag, context);
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new zzag[size];
  }
}
