/*
 * Serializes IdToken as two string fields (ids 1 and 2) plus a version (id 1000), reads them back,
 * and skips any other id.
 */
package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IdTokenCreator implements Parcelable.Creator {
  public static void writeIdToken(IdToken idToken, Parcel parcel) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    // Nulls are left out of the parcel, so either string can come back null.
    SafeParcelWriter.writeString(parcel, 1, idToken.Y1(), false);
    SafeParcelWriter.writeString(parcel, 2, idToken.Z1(), false);
    SafeParcelWriter.writeInt(parcel, 1000, idToken.b);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String field1 = null;
    String field2 = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      int fieldId = 65535 & readInt;
      // An if chain stands in for the switch used elsewhere: ids 1 and 2 are read, any id other
      // than 1000 is skipped, and only 1000 reaches the last branch. For instance, 0x00040003
      // masks to 3, fails the first two tests and is skipped.
      if (fieldId == 1) {
        field1 = SafeParcelReader.createString(parcel, readInt);
      } else if (fieldId == 2) {
        field2 = SafeParcelReader.createString(parcel, readInt);
      } else if (fieldId != 1000) {
        SafeParcelReader.skipUnknownField(parcel, readInt);
      } else {
        versionCode = SafeParcelReader.readInt(parcel, readInt);
      }
    }
    // Missing fields leave versionCode at 0 and both strings null.
    if (parcel.dataPosition() == end) {
      return new IdToken(versionCode, field1, field2);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new SafeParcelReader.ParseException(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new IdToken[size];
  }
}
