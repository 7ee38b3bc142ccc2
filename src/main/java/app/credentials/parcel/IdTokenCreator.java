package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * Ids 1 and 2 are Strings and 1000 is the version. This reader uses an if chain, but the format
 * matches the others.
 */
public class IdTokenCreator implements Parcelable.Creator {
  public static void writeIdToken(IdToken idToken, Parcel parcel) {
    int headerPosition = b_2.a(parcel);
    b_2.a(parcel, 1, idToken.Y1(), false);
    b_2.a(parcel, 2, idToken.Z1(), false);
    b_2.b(parcel, 1000, idToken.b);
    b_2.b(parcel, headerPosition);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = a_2.a(parcel);
    String field1 = null;
    String field2 = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      int fieldId = 65535 & readInt;
      if (fieldId == 1) {
        field1 = a_2.s(parcel, readInt);
      } else if (fieldId == 2) {
        field2 = a_2.s(parcel, readInt);
      } else if (fieldId != 1000) {
        a_2.f(parcel, readInt);
      } else {
        versionCode = a_2.j(parcel, readInt);
      }
    }
    // Either string stays null if its field is missing.
    if (parcel.dataPosition() == end) {
      return new IdToken(versionCode, field1, field2);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new a_2.a_3(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new IdToken[size];
  }
}
