package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class CredentialRequestCreator implements Parcelable.Creator {
  /**
   * flags are passed only to fields 3 and 4, the nested picker configs.
   */
  public static void writeCredentialRequest(CredentialRequest credentialRequest, Parcel parcel, int flags) {
    int headerPosition = b_2.a(parcel);
    b_2.a(parcel, 1, credentialRequest.b2());
    b_2.a(parcel, 2, credentialRequest.Y1(), false);
    b_2.a(parcel, 3, credentialRequest.a2(), flags, false);
    b_2.a(parcel, 4, credentialRequest.Z1(), flags, false);
    b_2.b(parcel, 1000, credentialRequest.b);
    b_2.b(parcel, headerPosition);
  }

  /**
   * Absent fields stay null or false, and a repeated id keeps its last value.
   */
  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = a_2.a(parcel);
    int versionCode = 0;
    String[] field2 = null;
    CredentialPickerConfig field3Config = null;
    CredentialPickerConfig field4Config = null;
    boolean field1 = false;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & readInt) {
        case 1:
          field1 = a_2.g(parcel, readInt);
          break;
        case 2:
          field2 = a_2.a(parcel, readInt);
          break;
        case 3:
          field3Config = a_2.a(parcel, readInt, CredentialPickerConfig.CREATOR);
          break;
        case 4:
          field4Config = a_2.a(parcel, readInt, CredentialPickerConfig.CREATOR);
          break;
        // Unlike the credential reader, every case here ends in break. The effect is the same,
        // since the switch is the last statement in the loop.
        case 1000:
          versionCode = a_2.j(parcel, readInt);
          break;
        default:
          a_2.f(parcel, readInt);
          break;
      }
    }
    // Reading must land exactly on end. Any other position throws instead of returning a partial
    // request.
    if (parcel.dataPosition() == end) {
      return new CredentialRequest(versionCode, field1, field2, field3Config, field4Config);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new a_2.a_3(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new CredentialRequest[size];
  }
}
