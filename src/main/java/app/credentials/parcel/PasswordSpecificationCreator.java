/*
 * Writes and reads PasswordSpecification in SafeParcel form, taking its fields directly rather
 * than through getters: a string (id 1), a string list (id 2), an integer list (id 3), two ints
 * (ids 4 and 5) and the version (1000). The reader collects each tagged field into a local and
 * passes them all to the constructor once the declared size is used up.
 */
package app.credentials.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.PasswordSpecification;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class PasswordSpecificationCreator implements Parcelable.Creator {
  public static void writePasswordSpecification(PasswordSpecification passwordSpecification, Parcel parcel) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, passwordSpecification.c, false);
    // A null list is omitted and comes back null; otherwise the reader rebuilds it as a new list.
    SafeParcelWriter.writeStringList(parcel, 2, passwordSpecification.d_4, false);
    SafeParcelWriter.writeIntegerList(parcel, 3, passwordSpecification.e, false);
    SafeParcelWriter.writeInt(parcel, 4, passwordSpecification.f_3);
    SafeParcelWriter.writeInt(parcel, 5, passwordSpecification.g);
    SafeParcelWriter.writeInt(parcel, 1000, passwordSpecification.b);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String field1 = null;
    // Declared raw; id 2 fills it with strings and id 3 fills its twin with Integers, each through
    // its own reader.
    ArrayList field2 = null;
    ArrayList field3 = null;
    int field4 = 0;
    int field5 = 0;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & readInt) {
        case 1:
          field1 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 2:
          field2 = SafeParcelReader.createStringList(parcel, readInt);
          break;
        case 3:
          field3 = SafeParcelReader.createIntegerList(parcel, readInt);
          break;
        case 4:
          // Ints 4 and 5 are always written, so a parcel from writePasswordSpecification sets
          // both, and 0 appears only when a parcel lacks them.
          field4 = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 5:
          field5 = SafeParcelReader.readInt(parcel, readInt);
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
      // The constructor takes the version first, then the fields in id order 1 to 5.
      return new PasswordSpecification(versionCode, field1, field2, field3, field4, field5);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new SafeParcelReader.ParseException(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new PasswordSpecification[size];
  }
}
