/*
 * Converts Credential objects to and from the SafeParcel format. writeCredential emits one
 * length-prefixed object whose fields are tagged with numeric ids, and createFromParcel walks
 * those tags back into constructor arguments. The two sides agree only through ids 1–10 and 1000,
 * not through order, so the reader accepts fields in any sequence and skips ids it does not know.
 * The parcel's read position is the only shared state: each field read advances it, and the final
 * check requires it to land exactly on the end recorded in the header.
 */
package app.credentials.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class CredentialCreator implements Parcelable.Creator {
  public static void writeCredential(Credential credential, Parcel parcel, int flags) {
    // The returned position is where the size placeholder sits; finishObjectHeader must receive
    // this same value so it can backfill the byte count once every field is written.
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    // With the last argument false, a null value is left out of the parcel rather than written as
    // null, so the reader keeps its null default for that id.
    SafeParcelWriter.writeString(parcel, 1, credential.getId(), false);
    SafeParcelWriter.writeString(parcel, 2, credential.getName(), false);
    SafeParcelWriter.writeParcelable(parcel, 3, credential.e2(), flags, false);
    SafeParcelWriter.writeTypedList(parcel, 4, credential.c2(), false);
    SafeParcelWriter.writeString(parcel, 5, credential.d2(), false);
    SafeParcelWriter.writeString(parcel, 6, credential.Y1(), false);
    SafeParcelWriter.writeString(parcel, 7, credential.a2(), false);
    // This sits between ids 7 and 8, which is harmless because the reader dispatches by id, not by
    // position.
    SafeParcelWriter.writeInt(parcel, 1000, credential.b);
    SafeParcelWriter.writeString(parcel, 8, credential.f2(), false);
    SafeParcelWriter.writeString(parcel, 9, credential.b2(), false);
    SafeParcelWriter.writeString(parcel, 10, credential.Z1(), false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // These defaults stand for any field that is absent from the parcel.
    int versionCode = 0;
    String field10 = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Uri uri = null;
    ArrayList<IdToken> idTokens = null;
    String id = null;
    String name = null;
    String field5 = null;
    String field6 = null;
    String field7 = null;
    String field8 = null;
    String field9 = null;
    // The loop stops once the position reaches the end taken from the object header; each read
    // below advances it past one whole field.
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & readInt) {
        case 1:
          id = SafeParcelReader.createString(parcel, readInt);
          break;
        case 2:
          name = SafeParcelReader.createString(parcel, readInt);
          break;
        case 3:
          uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
          break;
        case 4:
          idTokens = SafeParcelReader.createTypedList(parcel, readInt, IdToken.CREATOR);
          break;
        case 5:
          field5 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 6:
          field6 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 7:
          field7 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 8:
          field8 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 9:
          field9 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 10:
          field10 = SafeParcelReader.createString(parcel, readInt);
          break;
        case 1000:
          versionCode = SafeParcelReader.readInt(parcel, readInt);
          // continue behaves the same as break here, because nothing follows the switch inside the
          // loop.
          continue;
        default:
          SafeParcelReader.skipUnknownField(parcel, readInt);
          continue;
      }
    }
    // Equality means the fields consumed exactly the declared size; a field whose length runs past
    // end leaves the position beyond it and leads to the exception.
    if (parcel.dataPosition() == end) {
      return new Credential(versionCode, id, name, uri, idTokens, field5, field6, field7, field8, field9, field10);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new SafeParcelReader.ParseException(sb.toString(), parcel);
  }

  @Override
  public Object[] newArray(int size) {
    // Parcelable.Creator requires this for reading typed arrays; the elements start as null.
    return new Credential[size];
  }
}
