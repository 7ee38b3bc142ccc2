package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.internal.zzv;
import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;
import util.MessageFormatter;

/**
 * Field 1 nests a Message, and the version sits at id 1000.
 */
public class  MessageEnvelopeCreator implements Parcelable.Creator {
  public static void writeToParcel(zzv value, Parcel dest, int flags) {
    int objectHeaderPosn = ParcelWriter.beginObjectHeader(dest);

    // flags are passed on to the nested Message.
    ParcelWriter.writeParcelable(dest, 1, value.c, flags, false);
    ParcelWriter.writeInt(dest, 1000, value.b);
    
    ParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = ParcelReader.validateObjectHeader(in);

    // If a field is absent, version stays 0 and message stays null.
    int version =  0;
    Message message = null;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      int fieldId = 0xFFFF & fieldHeader;
      switch (fieldId) {
        case 1:
          // Message.CREATOR must consume exactly its own framed bytes for this loop to stay
          // aligned.
          message = (Message) ParcelReader.createParcelable(
              in, fieldHeader, Message.CREATOR);
          break;
        case 1000:
          version = ParcelReader.readInt(in, fieldHeader);
          break;
        default:
          ParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // A position past objectEndPosn means the object was overread.
    if (in.dataPosition() != objectEndPosn) {
      throw new ParcelReader.ParcelReadException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new zzv(
        version, message);  }

  @Override
  public Object[] newArray(int size) {
    return new zzv[size];
  }
}
