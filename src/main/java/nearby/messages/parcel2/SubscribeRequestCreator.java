/*
 * Converts SubscribeRequest objects to and from a SafeParcel object of fifteen numbered fields.
 * These are three binders, a Strategy, a MessageFilter, a PendingIntent, an int, two strings, a
 * byte array, three booleans, a ClientAppContext and the version int. writeToParcel emits them in
 * field order inside a length-prefixed header. createFromParcel dispatches on each field id,
 * leaves defaults for any field that was not sent, verifies it stopped exactly at the object end,
 * and then builds the request. Any change to a field id or type must be made on both sides.
 */
package nearby.messages.parcel2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.SubscribeRequest;

public class SubscribeRequestCreator implements Parcelable.Creator {
  public SubscribeRequestCreator() {
  }

  public static void writeToParcel(SubscribeRequest request, Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, request.b);
    // The three binders come from Z1() at field 2, Y1() at field 4 and a2() at field 12. The
    // reader passes them to the constructor as first, second and third binder.
    SafeParcelWriter.writeIBinder(parcel, 2, request.Z1(), false);
    SafeParcelWriter.writeParcelable(parcel, 3, request.d_4, flags, false);
    SafeParcelWriter.writeIBinder(parcel, 4, request.Y1(), false);
    // Fields 5 and 6 hold the MessageFilter and PendingIntent as nested parcelables written with
    // the caller's flags.
    SafeParcelWriter.writeParcelable(parcel, 5, request.f, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 6, request.g, flags, false);
    SafeParcelWriter.writeInt(parcel, 7, request.h);
    SafeParcelWriter.writeString(parcel, 8, request.i, false);
    SafeParcelWriter.writeString(parcel, 9, request.j, false);
    // The byte array is written with its length ahead of the data. A null array writes no field,
    // so the reader keeps null.
    SafeParcelWriter.writeByteArray(parcel, 10, request.k, false);
    SafeParcelWriter.writeBoolean(parcel, 11, request.l);
    SafeParcelWriter.writeIBinder(parcel, 12, request.a2(), false);
    // The booleans are at fields 11, 13 and 15 and decode as firstFlag, secondFlag and thirdFlag,
    // in that order.
    SafeParcelWriter.writeBoolean(parcel, 13, request.o_2);
    SafeParcelWriter.writeParcelable(parcel, 14, request.p_2, flags, false);
    SafeParcelWriter.writeBoolean(parcel, 15, request.q);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // End offset of this object. Every field read below must stay within it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // These defaults apply to fields the sender left out. intValue and versionCode become 0, the
    // three flags become false, and every object field becomes null.
    int versionCode = 0;
    int intValue = 0;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    IBinder firstBinder = null;
    Strategy strategy = null;
    IBinder secondBinder = null;
    MessageFilter filter = null;
    PendingIntent intent = null;
    String firstString = null;
    String secondString = null;
    byte[] bytes = null;
    IBinder thirdBinder = null;
    ClientAppContext context = null;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // 65535 masks the header down to the field id. A header of 0x0010000A, for example, means
      // field 10 with 16 payload bytes.
      switch (65535 & header) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          firstBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 3:
          strategy = (Strategy) SafeParcelReader.createParcelable(parcel, header, Strategy.CREATOR);
          break;
        case 4:
          secondBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 5:
          filter = (MessageFilter) SafeParcelReader.createParcelable(parcel, header, MessageFilter.CREATOR);
          break;
        case 6:
          intent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 7:
          intValue = SafeParcelReader.readInt(parcel, header);
          break;
        case 8:
          firstString = SafeParcelReader.createString(parcel, header);
          break;
        case 9:
          secondString = SafeParcelReader.createString(parcel, header);
          break;
        case 10:
          // createByteArray reads the length-prefixed bytes of field 10 into a new array.
          bytes = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 11:
          firstFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 12:
          thirdBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 13:
          secondFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 14:
          // Field 14 is decoded before field 15 only when it appears first in the parcel. The
          // switch accepts fields in any order.
          context = (ClientAppContext) SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
          break;
        case 15:
          thirdFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        default:
          // An unknown id is skipped by its encoded size, so a newer sender's extra fields are
          // ignored.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }

    // Landing past end means a field size overran the object length, and the parcel is rejected
    // instead of returning a half-filled request.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      // The constructor arguments follow field numbers 1 through 15 exactly. That ordering must
      // hold if the constructor signature changes.
      return new SubscribeRequest(versionCode, firstBinder, strategy, secondBinder, filter, intent, intValue, firstString, secondString, bytes, firstFlag, thirdBinder, secondFlag, context, thirdFlag);
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new SubscribeRequest[size];
  }
}
