package nearby.messages.parcel2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.lib.gms.base.common.parcel.safe.ParcelReader;
import app.lib.gms.base.common.parcel.safe.ParcelWriter;
import app.support.text.outline.StringOutline;

import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.SubscribeRequest;

/**
 * Reads and writes SubscribeRequest as fifteen id-tagged fields; readers match on the id alone, so
 * an id must not be reused for another type.
 */
public class SubscribeRequestCreator implements Parcelable.Creator {
  public SubscribeRequestCreator() {
  }

  public static void writeToParcel(SubscribeRequest request, Parcel parcel, int flags) {
    int start = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, request.b);
    // Field 2 is written from Z1() and field 4 from Y1(); the reader stores them as firstBinder
    // and secondBinder.
    ParcelWriter.writeIBinder(parcel, 2, request.Z1(), false);
    ParcelWriter.writeParcelable(parcel, 3, request.d_4, flags, false);
    ParcelWriter.writeIBinder(parcel, 4, request.Y1(), false);
    ParcelWriter.writeParcelable(parcel, 5, request.f, flags, false);
    ParcelWriter.writeParcelable(parcel, 6, request.g, flags, false);
    ParcelWriter.writeInt(parcel, 7, request.h);
    ParcelWriter.writeString(parcel, 8, request.i, false);
    ParcelWriter.writeString(parcel, 9, request.j, false);
    ParcelWriter.writeByteArray(parcel, 10, request.k, false);
    ParcelWriter.writeBoolean(parcel, 11, request.l);
    ParcelWriter.writeIBinder(parcel, 12, request.a2(), false);
    ParcelWriter.writeBoolean(parcel, 13, request.o_2);
    ParcelWriter.writeParcelable(parcel, 14, request.p_2, flags, false);
    ParcelWriter.writeBoolean(parcel, 15, request.q);
    ParcelWriter.finishObjectHeader(parcel, start);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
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
      switch (65535 & header) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          firstBinder = ParcelReader.readIBinder(parcel, header);
          break;
        case 3:
          strategy = (Strategy) ParcelReader.createParcelable(parcel, header, Strategy.CREATOR);
          break;
        case 4:
          secondBinder = ParcelReader.readIBinder(parcel, header);
          break;
        case 5:
          filter = (MessageFilter) ParcelReader.createParcelable(parcel, header, MessageFilter.CREATOR);
          break;
        case 6:
          intent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 7:
          intValue = ParcelReader.readInt(parcel, header);
          break;
        case 8:
          firstString = ParcelReader.createString(parcel, header);
          break;
        case 9:
          secondString = ParcelReader.createString(parcel, header);
          break;
        case 10:
          bytes = ParcelReader.createByteArray(parcel, header);
          break;
        case 11:
          firstFlag = ParcelReader.readBoolean(parcel, header);
          break;
        case 12:
          thirdBinder = ParcelReader.readIBinder(parcel, header);
          break;
        case 13:
          secondFlag = ParcelReader.readBoolean(parcel, header);
          break;
        case 14:
          context = (ClientAppContext) ParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
          break;
        case 15:
          thirdFlag = ParcelReader.readBoolean(parcel, header);
          break;
        default:
          // Skipping unknown ids lets a writer add fields beyond 15 without breaking this reader.
          ParcelReader.skipUnknownField(parcel, header);
      }
    }

    // The loop can only exit past end if a field overran the object; e.g. end 300 and a final read
    // ending at 308 throws.
    if (parcel.dataPosition() != end) {
      throw new ParcelReader.ParcelReadException(StringOutline.concat(37, "Overread allowed size end=", end), parcel);
    } else {
      // Arguments follow field ids 1 to 15, not the declaration order above: thirdBinder (12) sits
      // between firstFlag (11) and secondFlag (13).
      return new SubscribeRequest(versionCode, firstBinder, strategy, secondBinder, filter, intent, intValue, firstString, secondString, bytes, firstFlag, thirdBinder, secondFlag, context, thirdFlag);
    }
  }

  @Override
  public Object[] newArray(int size) {
    // Size 0 gives an empty array; a negative size throws NegativeArraySizeException.
    return new SubscribeRequest[size];
  }
}
