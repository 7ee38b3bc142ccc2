package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * Fields 1 to 3 are booleans, 4 is an int and 1000 is the version code. The writer and reader ids
 * must stay in step.
 */
public class CredentialPickerConfigCreator implements Parcelable.Creator {
  public static void writeCredentialPickerConfig(CredentialPickerConfig config, Parcel parcel) {
    int headerPosition = b_2.a(parcel);
    b_2.a(parcel, 1, config.Z1());
    b_2.a(parcel, 2, config.a2());
    b_2.a(parcel, 3, config.Y1());
    b_2.b(parcel, 4, config.b2());
    b_2.b(parcel, 1000, config.b);
    b_2.b(parcel, headerPosition);
  }

  /**
   * Missing fields read as false or 0. Unknown ids are skipped, so a parcel with extra fields
   * still parses.
   */
  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = a_2.a(parcel);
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
          field1 = a_2.g(parcel, readInt);
          break;
        case 2:
          field2 = a_2.g(parcel, readInt);
          break;
        case 3:
          field3 = a_2.g(parcel, readInt);
          break;
        case 4:
          field4 = a_2.j(parcel, readInt);
          break;
        case 1000:
          versionCode = a_2.j(parcel, readInt);
          continue;
        default:
          a_2.f(parcel, readInt);
          continue;
      }
    }
    if (parcel.dataPosition() == end) {
      // The three booleans share a type, so mixing up their order compiles and reads back the
      // wrong flags without any error.
      return new CredentialPickerConfig(versionCode, field1, field2, field3, field4);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new a_2.a_3(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new CredentialPickerConfig[size];
  }
}
