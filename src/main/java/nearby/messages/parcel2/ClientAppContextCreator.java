package nearby.messages.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;
import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;
import util.MessageFormatter;

/**
 * Reads and writes ClientAppContext as numbered fields inside one framed object. Ids 1 to 6 must
 * match on both sides, but their order does not.
 */
public class ClientAppContextCreator implements Parcelable.Creator {
  public static void writeToParcel(ClientAppContext value, Parcel dest) {
    // The header position is kept so finishObjectHeader can go back and record the object's length
    // once every field is written.
    int objectHeaderPosn = ParcelWriter.beginObjectHeader(dest);

    ParcelWriter.writeInt(dest, 1, value.b);
    ParcelWriter.writeString(dest, 2, value.c, false);
    ParcelWriter.writeString(dest, 3, value.d_4, false);
    ParcelWriter.writeBoolean(dest, 4, value.e);
    ParcelWriter.writeInt(dest, 5, value.f);
    ParcelWriter.writeString(dest, 6, value.g, false);
    
    ParcelWriter.finishObjectHeader(dest, objectHeaderPosn);
  }

  @Override
  public Object createFromParcel(Parcel in) {
    int objectEndPosn = ParcelReader.validateObjectHeader(in);

    // Fields missing from the parcel keep these defaults of 0, null or false.
    int versionCode =  0;
    String packageName = null;
    String packageVersion = null;
    boolean foregroundService =  false;
    int apiVersion =  0;
    String strategyPackageName = null;

    while (in.dataPosition() < objectEndPosn) {
      int fieldHeader = in.readInt();
      // The low 16 bits of the header are the field id.
      int fieldId = 0xFFFF & fieldHeader;

      switch (fieldId) {
        case 1:
          versionCode = ParcelReader.readInt(in, fieldHeader);
          break;
        case 2:
          packageName = ParcelReader.createString(in, fieldHeader);
          break;
        case 3:
          packageVersion = ParcelReader.createString(in, fieldHeader);
          break;
        case 4:
          foregroundService = ParcelReader.readBoolean(in, fieldHeader);
          break;
        case 5:
          apiVersion = ParcelReader.readInt(in, fieldHeader);
          break;
        case 6:
          strategyPackageName = ParcelReader.createString(in, fieldHeader);
          break;
        default:
          // Ids not listed are skipped, so a parcel carrying extra fields still reads.
          ParcelReader.skipUnknownField(in, fieldHeader);
      }
    }

    // Ending past objectEndPosn means a field overran the recorded size, and that is rejected.
    if (in.dataPosition() != objectEndPosn) {
      throw new ParcelReader.ParcelReadException(
          MessageFormatter.buildString(37, "Overread allowed size end=", objectEndPosn), in);
    }
    
    return new ClientAppContext(
        versionCode, packageName, packageVersion, foregroundService, apiVersion, strategyPackageName);  }

  @Override
  public Object[] newArray(int size) {
    return new ClientAppContext[size];
  }
}
