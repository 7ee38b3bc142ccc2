/*
 * Converts a zze to and from SafeParcel data with three fields: two ints, read back as version and
 * power mode, and a double, read back as a scaling factor. createFromParcel matches fields by
 * number rather than by position, so the writer's order is not relied on. Defaults of 0 and 0.0
 * stand in for any field the data lacks.
 */
package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.zze;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class ConfigCreator implements Parcelable.Creator {
  public static void writeToParcel(zze value, Parcel dest) {
    int objectHeaderPosn = SafeParcelWriter.beginObjectHeader(dest);

    SafeParcelWriter.writeInt(dest, 1, value.b);
    SafeParcelWriter.writeInt(dest, 2, value.c);
    // readDouble checks that field 3 has the 8-byte size a double needs.
    SafeParcelWriter.writeDouble(dest, 3, value.d_4);
    
    SafeParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = SafeParcelReader.validateObjectHeader(in);

    int versionCode =  0;
    int powerMode =  0;
    // This stays 0.0 when field 3 is absent, so the constructor cannot tell a missing factor from
    // an explicit zero.
    double bleOnlyScalingFactor = (double) 0.0;

    // Each pass consumes one field header plus its payload, whether the field is read or skipped,
    // so the position only moves forward.
    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      int fieldId = 0xFFFF & fieldHeader;

      switch (fieldId) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, fieldHeader);
          break;
        case 2:
          powerMode = SafeParcelReader.readInt(in, fieldHeader);
          break;
        case 3:
          bleOnlyScalingFactor = SafeParcelReader.readDouble(in, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    if (in.dataPosition() != objectEndPosn) {
      throw new SafeParcelReader.ParseException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new zze(
        versionCode, powerMode, bleOnlyScalingFactor);  }

  @Override
  public Object[] newArray(int size) {
    return new zze[size];
  }
}
