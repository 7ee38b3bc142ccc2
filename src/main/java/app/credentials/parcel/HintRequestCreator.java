/*
 * Converts HintRequest to and from SafeParcel form: a nested CredentialPickerConfig under id 1,
 * two booleans under ids 2 and 3, a string array under id 4 and the version under 1000.
 * writeHintRequest records the object's size in its header. createFromParcel reads tagged fields
 * until that size is used up, then checks that the position landed exactly on the end.
 */
package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class HintRequestCreator implements Parcelable.Creator {
  public static void writeHintRequest(HintRequest hintRequest, Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    // A null config is omitted, which leaves credentialPickerConfig null on the reading side.
    SafeParcelWriter.writeParcelable(parcel, 1, hintRequest.Z1(), flags, false);
    SafeParcelWriter.writeBoolean(parcel, 2, hintRequest.a2());
    SafeParcelWriter.writeBoolean(parcel, 3, hintRequest.b2());
    SafeParcelWriter.writeStringArray(parcel, 4, hintRequest.Y1(), false);
    SafeParcelWriter.writeInt(parcel, 1000, hintRequest.b);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // end is the absolute position just past this object, derived from the size that
    // finishObjectHeader wrote into the header.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    CredentialPickerConfig credentialPickerConfig = null;
    String[] field4 = null;
    int versionCode = 0;
    boolean field2 = false;
    boolean field3 = false;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & readInt) {
        case 1:
          // The config is handed to its own creator, so any change to its layout belongs in that
          // creator, not here.
          credentialPickerConfig = SafeParcelReader.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR);
          break;
        case 2:
          field2 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case 3:
          field3 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case 4:
          field4 = SafeParcelReader.createStringArray(parcel, readInt);
          break;
        case 1000:
          versionCode = SafeParcelReader.readInt(parcel, readInt);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    if (parcel.dataPosition() == end) {
      return new HintRequest(versionCode, credentialPickerConfig, field2, field3, field4);
    }
    // This is reached only when a field read ran past end, and the message reports the expected
    // end.
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new SafeParcelReader.ParseException(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    // Parcelable.Creator uses this for typed arrays; the slots start as null.
    return new HintRequest[size];
  }
}
