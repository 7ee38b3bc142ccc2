/*
 * Serializes CredentialPickerConfig into tagged SafeParcel fields and rebuilds it: three booleans
 * under ids 1–3, an int under id 4 and the version under 1000. Writer and reader must keep those
 * ids in step, and a field the reader never sees keeps false or 0.
 */
package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CredentialPickerConfigCreator implements Parcelable.Creator {
  public static void writeCredentialPickerConfig(CredentialPickerConfig config, Parcel parcel) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    // Booleans and ints have no null case, so ids 1–4 and 1000 are present in every parcel this
    // method writes.
    SafeParcelWriter.writeBoolean(parcel, 1, config.Z1());
    SafeParcelWriter.writeBoolean(parcel, 2, config.a2());
    SafeParcelWriter.writeBoolean(parcel, 3, config.Y1());
    SafeParcelWriter.writeInt(parcel, 4, config.b2());
    SafeParcelWriter.writeInt(parcel, 1000, config.b);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean field1 = false;
    boolean field2 = false;
    boolean field3 = false;
    int versionCode = 0;
    int field4 = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & readInt) {
        case 1:
          field1 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case 2:
          field2 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case 3:
          field3 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case 4:
          field4 = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 1000:
          versionCode = SafeParcelReader.readInt(parcel, readInt);
          continue;
        default:
          // Skipping keeps a parcel with extra ids readable instead of misaligning every later
          // field.
          SafeParcelReader.skipUnknownField(parcel, readInt);
          continue;
      }
    }
    if (parcel.dataPosition() == end) {
      // The constructor takes the version first, unlike the write order, where it comes last.
      return new CredentialPickerConfig(versionCode, field1, field2, field3, field4);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new SafeParcelReader.ParseException(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new CredentialPickerConfig[size];
  }
}
