package app.credentials.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

import java.util.ArrayList;

/**
 * Reads and writes a Credential as fields tagged by id. Ids 1 to 10, plus 1000 for the version
 * code, must match between the writer and the reader below.
 */
public class CredentialCreator implements Parcelable.Creator {
  public static void writeCredential(Credential credential, Parcel parcel, int flags) {
    // The position taken here is passed back in the final call, so every field write must stay
    // between the two.
    int headerPosition = b_2.a(parcel);
    b_2.a(parcel, 1, credential.getId(), false);
    b_2.a(parcel, 2, credential.getName(), false);
    b_2.a(parcel, 3, credential.e2(), flags, false);
    b_2.c(parcel, 4, credential.c2(), false);
    b_2.a(parcel, 5, credential.d2(), false);
    b_2.a(parcel, 6, credential.Y1(), false);
    b_2.a(parcel, 7, credential.a2(), false);
    // The version is written between fields 7 and 8. This is harmless because the reader
    // dispatches by id, not by order.
    b_2.b(parcel, 1000, credential.b);
    b_2.a(parcel, 8, credential.f2(), false);
    b_2.a(parcel, 9, credential.b2(), false);
    b_2.a(parcel, 10, credential.Z1(), false);
    b_2.b(parcel, headerPosition);
  }

  /**
   * Absent fields stay null or 0, a repeated id overwrites the earlier value, and unknown ids are
   * skipped.
   */
  @Override
  public Object createFromParcel(Parcel parcel) {
    int versionCode = 0;
    String field10 = null;
    int end = a_2.a(parcel);
    Uri uri = null;
    ArrayList<IdToken> idTokens = null;
    String id = null;
    String name = null;
    String field5 = null;
    String field6 = null;
    String field7 = null;
    String field8 = null;
    String field9 = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (65535 & readInt) {
        case 1:
          id = a_2.s(parcel, readInt);
          break;
        case 2:
          name = a_2.s(parcel, readInt);
          break;
        case 3:
          uri = a_2.a(parcel, readInt, Uri.CREATOR);
          break;
        case 4:
          idTokens = a_2.c(parcel, readInt, IdToken.CREATOR);
          break;
        case 5:
          field5 = a_2.s(parcel, readInt);
          break;
        case 6:
          field6 = a_2.s(parcel, readInt);
          break;
        case 7:
          field7 = a_2.s(parcel, readInt);
          break;
        case 8:
          field8 = a_2.s(parcel, readInt);
          break;
        case 9:
          field9 = a_2.s(parcel, readInt);
          break;
        case 10:
          field10 = a_2.s(parcel, readInt);
          break;
        // Here continue acts like break because nothing follows the switch. Code added after the
        // switch would be skipped for these two cases.
        case 1000:
          versionCode = a_2.j(parcel, readInt);
          continue;
        default:
          a_2.f(parcel, readInt);
          continue;
      }
    }
    if (parcel.dataPosition() == end) {
      // Fields 5 to 10 are all Strings, so passing them in the wrong order still compiles.
      return new Credential(versionCode, id, name, uri, idTokens, field5, field6, field7, field8, field9, field10);
    }
    StringBuilder sb = new StringBuilder(37);
    sb.append("Overread allowed size end=");
    sb.append(end);
    throw new a_2.a_3(sb.toString(), parcel);
  }

  /**
   * Required by Parcelable.Creator. Every slot in the returned array starts null.
   */
  @Override
  public Object[] newArray(int size) {
    return new Credential[size];
  }
}
