package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class HintRequestCreator implements Parcelable.Creator {
  /**
   * Field 1, the nested picker config, is the only field that receives flags.
   */
  public static void writeHintRequest(HintRequest hintRequest, Parcel parcel, int flags) {
    int headerPosition = b_2.a(parcel);
    b_2.a(parcel, 1, hintRequest.Z1(), flags, false);
    b_2.a(parcel, 2, hintRequest.a2());
    b_2.a(parcel, 3, hintRequest.b2());
    b_2.a(parcel, 4, hintRequest.Y1(), false);
    b_2.b(parcel, 1000, hintRequest.b);
    b_2.b(parcel, headerPosition);
  }

  /**
   * Fields 2 and 3 default to false and the others to null when they are absent from the parcel.
   */
  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = a_2.a(parcel);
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
          credentialPickerConfig = a_2.a(parcel, readInt, CredentialPickerConfig.CREATOR);
          break;
        case 2:
          field2 = a_2.g(parcel, readInt);
          break;
        case 3:
          field3 = a_2.g(parcel, readInt);
          break;
        case 4:
          field4 = a_2.a(parcel, readInt);
          break;
        case 1000:
          versionCode = a_2.j(parcel, readInt);
          break;
        default:
          a_2.f(parcel, readInt);
          break;
      }
    }
    if (parcel.dataPosition() == end) {
      // Order is version, config, then fields 2, 3 and 4. Fields 2 and 3 are both booleans, so
      // swapping them compiles and changes meaning without any error.
      return new HintRequest(versionCode, credentialPickerConfig, field2, field3, field4);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new a_2.a_3(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new HintRequest[size];
  }
}
