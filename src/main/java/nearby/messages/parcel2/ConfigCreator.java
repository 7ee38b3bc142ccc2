package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.zze;
import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;
import util.MessageFormatter;

/**
 * Same framing with three fields: two ints and a double, matched by id rather than position.
 */
public class ConfigCreator implements Parcelable.Creator {
  public static void writeToParcel(zze value, Parcel dest) {
    int objectHeaderPosn = ParcelWriter.beginObjectHeader(dest);

    ParcelWriter.writeInt(dest, 1, value.b);
    ParcelWriter.writeInt(dest, 2, value.c);
    ParcelWriter.writeDouble(dest, 3, value.d_4);
    
    ParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = ParcelReader.validateObjectHeader(in);

    // If a field is absent it stays 0 or 0.0.
    int versionCode =  0;
    int powerMode =  0;
    double bleOnlyScalingFactor = (double) 0.0;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      int fieldId = 0xFFFF & fieldHeader;

      switch (fieldId) {
        case 1:
          versionCode = ParcelReader.readInt(in, fieldHeader);
          break;
        case 2:
          powerMode = ParcelReader.readInt(in, fieldHeader);
          break;
        case 3:
          bleOnlyScalingFactor = ParcelReader.readDouble(in, fieldHeader);
          break;
        default:
          // Unknown ids are skipped rather than rejected.
          ParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // A position beyond objectEndPosn means the last field read past this object's bytes.
    if (in.dataPosition() != objectEndPosn) {
      throw new ParcelReader.ParcelReadException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new zze(
        versionCode, powerMode, bleOnlyScalingFactor);  }

  @Override
  public Object[] newArray(int size) {
    return new zze[size];
  }
}
