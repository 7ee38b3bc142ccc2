/*
 * Converts a zzt to and from SafeParcel data as two strings in fields 1 and 2 and an int in field
 * 1000. The reader maps field 1 to type, field 2 to pubSubApiKey and field 1000 to id. It then
 * calls the constructor with id first, so the constructor's argument order differs from the field
 * numbering. Both must be kept in step whenever fields change.
 */
package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.zzt;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class MessageFilterCreator implements Parcelable.Creator {
  public static void writeToParcel(zzt value, Parcel dest) {
    int objectHeaderPosn = SafeParcelWriter.beginObjectHeader(dest);

    // Because the flag is false, a null string is left out entirely, and the reader keeps that
    // local null.
    SafeParcelWriter.writeString(dest, 1, value.c, false);
    SafeParcelWriter.writeString(dest, 2, value.d_4, false);
    SafeParcelWriter.writeInt(dest, 1000, value.b);

    SafeParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = SafeParcelReader.validateObjectHeader(in);

    String type = null;
    // Stays 0 unless field 1000 is present. For example, data holding only fields 1 and 2 builds a
    // zzt with an id of 0.
    int id =  0;
    String pubSubApiKey = null;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      int fieldId = 0xFFFF & fieldHeader;

      switch (fieldId) {
        case 1:
          type = SafeParcelReader.createString(in, fieldHeader);
          break;
        case 2:
          pubSubApiKey = SafeParcelReader.createString(in, fieldHeader);
          break;
        case 1000:
          id = SafeParcelReader.readInt(in, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    if (in.dataPosition() != objectEndPosn) {
      throw new SafeParcelReader.ParseException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }

    // The argument order is id, type, pubSubApiKey, not the field order 1, 2, 1000.
    return new zzt(
        id, type, pubSubApiKey);  }

  @Override
  public Object[] newArray(int size) {
    return new zzt[size];
  }
}
