/*
 * Converts a zzh to and from SafeParcel data with four numbered fields: an int, a binder, a string
 * and a nested ClientAppContext. The reader gets the binder back as a raw IBinder and builds the
 * nested value through ClientAppContext.CREATOR. It then passes all four values to the zzh
 * constructor in field order.
 */
package nearby.messages.parcel2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.nearby.messages.internal.zzh;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class  ClientRequestCreator implements Parcelable.Creator {
  public static void writeToParcel(zzh value, Parcel dest, int flags) {
    int objectHeaderPosn = SafeParcelWriter.beginObjectHeader(dest);

    SafeParcelWriter.writeInt(dest, 1, value.b);
    // Because the flag is false, a null binder is left out rather than written as an empty field.
    // The reader then keeps callback null.
    SafeParcelWriter.writeIBinder(dest, 2, value.Y1(), false);
    SafeParcelWriter.writeString(dest, 3, value.d_4, false);
    // The caller's flags are passed on so the nested object is written with the same Parcelable
    // write flags as its parent.
    SafeParcelWriter.writeParcelable(dest, 4, value.e, flags, false);
    
    SafeParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = SafeParcelReader.validateObjectHeader(in);

    int versionCode =  0;
    IBinder callback = null;
    String pubSubApiKey = null;
    ClientAppContext clientAppContext = null;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      int fieldId = 0xFFFF & fieldHeader;

      switch (fieldId) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, fieldHeader);
          break;
        case 2:
          callback = SafeParcelReader.readIBinder(in, fieldHeader);
          break;
        case 3:
          pubSubApiKey = SafeParcelReader.createString(in, fieldHeader);
          break;
        case 4:
          // The nested value carries its own header inside field 2. A missing field 2 leaves
          // clientAppContext null.
          clientAppContext = (ClientAppContext) SafeParcelReader.createParcelable(
              in, fieldHeader, ClientAppContext.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // The loop ends once the position reaches or passes the end. This check tells a clean stop
    // apart from a field that overran the end.
    if (in.dataPosition() != objectEndPosn) {
      throw new SafeParcelReader.ParseException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new zzh(
        versionCode, callback, pubSubApiKey, clientAppContext);  }

  @Override
  public Object[] newArray(int size) {
    return new zzh[size];
  }
}
