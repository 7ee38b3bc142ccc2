/*
 * Writes and reads zzab requests as a SafeParcel object with ten numbered fields: a version int, a
 * nested zzv, a Strategy, two binders, two strings, two booleans and a ClientAppContext.
 * createFromParcel accepts the fields in any order, skips unknown ids, checks that it consumed
 * exactly the declared length, and then calls the zzab constructor with the values in field-number
 * order.
 */
package nearby.messages.parcel2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.zzab;
import com.google.android.gms.nearby.messages.internal.zzv;

public class PublishRequestCreator implements Parcelable.Creator {
  public PublishRequestCreator() {
  }

  public static void writeToParcel(zzab request, Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.b);
    // Fields 2 and 3 are nested sub-objects, each encoded by its own Parcelable code with the
    // caller's flags. A null value is omitted entirely.
    SafeParcelWriter.writeParcelable(parcel, 2, request.c, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 3, request.d_4, flags, false);
    // The two binders are not adjacent. Y1() goes to field 4 and Z1() to field 8, and the reader
    // maps them to firstBinder and secondBinder.
    SafeParcelWriter.writeIBinder(parcel, 4, request.Y1(), false);
    SafeParcelWriter.writeString(parcel, 5, request.f, false);
    SafeParcelWriter.writeString(parcel, 6, request.g, false);
    // The booleans sit at fields 7 and 9 and decode as firstFlag and secondFlag.
    SafeParcelWriter.writeBoolean(parcel, 7, request.h);
    SafeParcelWriter.writeIBinder(parcel, 8, request.Z1(), false);
    SafeParcelWriter.writeBoolean(parcel, 9, request.j);
    SafeParcelWriter.writeParcelable(parcel, 10, request.k, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // validateObjectHeader reads the length written by finishObjectHeader and returns the position
    // where the object stops.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // The initial values stand for omitted fields. Object fields written as null arrive here as
    // null, and both flags default to false.
    int versionCode = 0;
    boolean firstFlag = false;
    boolean secondFlag = false;
    zzv message = null;
    Strategy strategy = null;
    IBinder firstBinder = null;
    String firstString = null;
    String secondString = null;
    IBinder secondBinder = null;
    ClientAppContext context = null;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the header's low 16 bits. For example, 0x0004000A is field 10 with a
      // 4-byte size.
      switch (header & '\uffff') {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          message = (zzv) SafeParcelReader.createParcelable(parcel, header, zzv.CREATOR);
          break;
        case 3:
          // Strategy is rebuilt through its public CREATOR. Decoding a sub-object consumes exactly
          // its encoded size.
          strategy = (Strategy) SafeParcelReader.createParcelable(parcel, header, Strategy.CREATOR);
          break;
        case 4:
          firstBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 5:
          firstString = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          secondString = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          firstFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          secondBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 9:
          secondFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 10:
          context = (ClientAppContext) SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
          break;
        default:
          // Skipping unknown ids by size keeps this reader working when the sender has added
          // fields.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // The loop exits at or past end, so a mismatch can only be an overread caused by a field size
    // larger than the space left.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      // The order must match the zzab constructor parameters, which here follow the field numbers
      // 1 to 10.
      return new zzab(versionCode, message, strategy, firstBinder, firstString, secondString, firstFlag, secondBinder, secondFlag, context);
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new zzab[size];
  }
}
