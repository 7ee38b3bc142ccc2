/*
 * Writes and reads CredentialRequest as a SafeParcel object with a boolean (id 1), a string array
 * (id 2), two nested CredentialPickerConfig objects (ids 3 and 4) and a version (id 1000). Each
 * nested config is written as its own headered object inside this one. On reading, each config is
 * handed to CredentialPickerConfig.CREATOR, so its inner layout is governed by that type's
 * creator.
 */
package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CredentialRequestCreator implements Parcelable.Creator {
  public static void writeCredentialRequest(CredentialRequest credentialRequest, Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBoolean(parcel, 1, credentialRequest.b2());
    // A null array is omitted, so the reader leaves field2 null rather than producing an empty
    // array.
    SafeParcelWriter.writeStringArray(parcel, 2, credentialRequest.Y1(), false);
    // flags are passed through to the nested object's own write.
    SafeParcelWriter.writeParcelable(parcel, 3, credentialRequest.a2(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 4, credentialRequest.Z1(), flags, false);
    SafeParcelWriter.writeInt(parcel, 1000, credentialRequest.b);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    String[] field2 = null;
    // Ids 3 and 4 carry the same type and only the id tells them apart, so swapping the case
    // labels would silently swap the two configs.
    CredentialPickerConfig field3Config = null;
    CredentialPickerConfig field4Config = null;
    boolean field1 = false;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & readInt) {
        case 1:
          field1 = SafeParcelReader.readBoolean(parcel, readInt);
          break;
        case 2:
          field2 = SafeParcelReader.createStringArray(parcel, readInt);
          break;
        case 3:
          field3Config = SafeParcelReader.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR);
          break;
        case 4:
          field4Config = SafeParcelReader.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR);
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
      // The constructor order is version, boolean, array, then the configs from ids 3 and 4.
      return new CredentialRequest(versionCode, field1, field2, field3Config, field4Config);
    }
    // The 37 is only an initial capacity; the builder grows if the message is longer.
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new SafeParcelReader.ParseException(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new CredentialRequest[size];
  }
}
