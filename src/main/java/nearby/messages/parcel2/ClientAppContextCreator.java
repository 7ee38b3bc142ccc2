/*
 * Converts a ClientAppContext to and from SafeParcel data. writeToParcel writes six numbered
 * fields inside one object header. createFromParcel reads the fields back by number into locals
 * and passes them to the constructor. The field numbers are the contract between the two methods,
 * so changing a number on one side means changing it on the other. Any field missing from the
 * input keeps its 0, false or null default.
 */
package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class ClientAppContextCreator implements Parcelable.Creator {
  public static void writeToParcel(ClientAppContext value, Parcel dest) {
    // The returned position marks the placeholder header. finishObjectHeader must get it back so
    // the total length can be patched in after every field has been written.
    int objectHeaderPosn = SafeParcelWriter.beginObjectHeader(dest);

    SafeParcelWriter.writeInt(dest, 1, value.b);
    SafeParcelWriter.writeString(dest, 2, value.c, false);
    SafeParcelWriter.writeString(dest, 3, value.d_4, false);
    SafeParcelWriter.writeBoolean(dest, 4, value.e);
    SafeParcelWriter.writeInt(dest, 5, value.f);
    SafeParcelWriter.writeString(dest, 6, value.g, false);
    
    SafeParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    // Reads the object header and returns the absolute position just past this object. The loop
    // below stops there.
    int objectEndPosn = SafeParcelReader.validateObjectHeader(in);

    int versionCode =  0;
    String packageName = null;
    String packageVersion = null;
    boolean foregroundService =  false;
    int apiVersion =  0;
    String strategyPackageName = null;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      // The low 16 bits of a field header hold the field number. The high bits hold the payload
      // size, which each read call uses to consume exactly one field.
      int fieldId = 0xFFFF & fieldHeader;

      switch (fieldId) {
        case 1:
          versionCode = SafeParcelReader.readInt(in, fieldHeader);
          break;
        case 2:
          packageName = SafeParcelReader.createString(in, fieldHeader);
          break;
        case 3:
          packageVersion = SafeParcelReader.createString(in, fieldHeader);
          break;
        case 4:
          foregroundService = SafeParcelReader.readBoolean(in, fieldHeader);
          break;
        case 5:
          apiVersion = SafeParcelReader.readInt(in, fieldHeader);
          break;
        case 6:
          strategyPackageName = SafeParcelReader.createString(in, fieldHeader);
          break;
        default:
          // An unknown field number is skipped by its encoded size, so data carrying extra fields
          // still parses.
          SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // This is reached only when the last field ran past the header's end. For example, with an end
    // of 100 and a final field ending at 104, it throws.
    if (in.dataPosition() != objectEndPosn) {
      throw new SafeParcelReader.ParseException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new ClientAppContext(
        versionCode, packageName, packageVersion, foregroundService, apiVersion, strategyPackageName);  }

  @Override
  public Object[] newArray(int size) {
    return new ClientAppContext[size];
  }
}
