/*
 * Converts a zzj to and from SafeParcel data holding an int, a nested ClientAppContext and a
 * second int, which the reader stores as token. Writer and reader share field numbers 1 to 3. The
 * reader fills its locals in whatever order the fields arrive, then builds the zzj from them,
 * using 0 or null for any field that is not present.
 */
package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.zzj;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class  ClientRequestInfoCreator implements Parcelable.Creator {
  public static void writeToParcel(zzj value, Parcel dest, int flags) {
    int objectHeaderPosn = SafeParcelWriter.beginObjectHeader(dest);

    SafeParcelWriter.writeInt(dest, 1, value.b);
    // The nested ClientAppContext is written under its own header inside field 2, using the
    // caller's flags.
    SafeParcelWriter.writeParcelable(dest, 2, value.c, flags, false);
    SafeParcelWriter.writeInt(dest, 3, value.d_4);
    
    SafeParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = SafeParcelReader.validateObjectHeader(in);

    int versionCode =  0;
    ClientAppContext clientAppContext = null;
    // This default is kept if field 3 is absent. For example, data holding only fields 1 and 2
    // yields a token of 0.
    int token =  0;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      int fieldId = 0xFFFF & fieldHeader;

      switch (fieldId) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, fieldHeader);
          break;
        case 2:
          clientAppContext = (ClientAppContext) SafeParcelReader.createParcelable(
              in, fieldHeader, ClientAppContext.CREATOR);
          break;
        case 3:
          token = SafeParcelReader.readInt(in, fieldHeader);
          break;
        default:
          // Skipping instead of failing lets this reader accept data that contains field numbers
          // it does not know.
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // Throws SafeParcelReader.ParseException, with the parcel attached, when reading went past the
    // object's recorded end.
    if (in.dataPosition() != objectEndPosn) {
      throw new SafeParcelReader.ParseException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new zzj(
        versionCode, clientAppContext, token);  }

  @Override
  public Object[] newArray(int size) {
    return new zzj[size];
  }
}
