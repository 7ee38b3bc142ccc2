/*
 * Converts a zzv to and from SafeParcel data as a nested Message in field 1 and an int in field
 * 1000, which the reader stores as version. The writer emits field 1 before field 1000, but the
 * reader's switch accepts either order. It then passes version and message to the zzv constructor.
 */
package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.internal.zzv;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class  MessageEnvelopeCreator implements Parcelable.Creator {
  public static void writeToParcel(zzv value, Parcel dest, int flags) {
    int objectHeaderPosn = SafeParcelWriter.beginObjectHeader(dest);

    SafeParcelWriter.writeParcelable(dest, 1, value.c, flags, false);
    SafeParcelWriter.writeInt(dest, 1000, value.b);
    
    SafeParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = SafeParcelReader.validateObjectHeader(in);

    // Stays 0 when the data has no field 1000.
    int version =  0;
    Message message = null;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      int fieldId = 0xFFFF & fieldHeader;
      switch (fieldId) {
        case 1:
          // Message.CREATOR builds the nested value from this field. If field 1 is absent, message
          // stays null.
          message = (Message) SafeParcelReader.createParcelable(
              in, fieldHeader, Message.CREATOR);
          break;
        case 1000:
          version = SafeParcelReader.readInt(in, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    if (in.dataPosition() != objectEndPosn) {
      throw new SafeParcelReader.ParseException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new zzv(
        version, message);  }

  @Override
  public Object[] newArray(int size) {
    // The array is created as zzv[], so callers can cast the Object[] result to that type.
    return new zzv[size];
  }
}
