package app.parcel;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The creators' shared error path: an object header declaring 4 bytes, followed by an 8-byte field (header and int). */
public final class OverreadingParcel {

	private OverreadingParcel() {
	}

	public static void assertRejected(Parcelable.Creator<?> creator, int fieldId) {
		Parcel parcel = Parcel.obtain();
		parcel.writeInt(0xFFFF0000 | 20293);
		parcel.writeInt(4);
		parcel.writeInt((4 << 16) | fieldId);
		parcel.writeInt(1);
		parcel.setDataPosition(0);
		SafeParcelReader.ParseException e = assertThrows(SafeParcelReader.ParseException.class,
				() -> creator.createFromParcel(parcel));
		assertTrue(e.getMessage().startsWith("Overread allowed size end=12"));
	}
}
