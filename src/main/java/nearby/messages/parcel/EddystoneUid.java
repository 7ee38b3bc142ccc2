/*
 * Holds a 16-byte Eddystone UID in an EddystoneUidPrefix and bases its text form, equality and
 * hash on that wrapper.
 */
package nearby.messages.parcel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;

import nearby.messages.parcel2.EddystoneUidPrefix;

import java.util.Arrays;

public class EddystoneUid {
    public final EddystoneUidPrefix uidBytes;

    public EddystoneUid(byte[] bytes) {
        // Any other length throws IllegalArgumentException before the prefix is built.
        Preconditions.checkArgument(bytes.length == 16, "Bytes must be a namespace plus instance (16 bytes).");
        this.uidBytes = new EddystoneUidPrefix(bytes);
    }

    public String toString() {
        String s = String.valueOf(this.uidBytes.getId());
        // The 17 extra chars cover the 16-char text "EddystoneUid{id=" plus the closing brace.
        return new StringBuilder(s.length() + 17)
                .append("EddystoneUid{id=")
                .append(s)
                .append("}")
                .toString();
    }

    public int hashCode() {
        // Hashing only the wrapper keeps hashCode consistent with equals.
        return Arrays.hashCode(new Object[]{this.uidBytes});
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EddystoneUid)) {
            return false;
        }
        EddystoneUid eidd = (EddystoneUid) o;
        return Objects.equal(this.uidBytes, eidd.uidBytes);

    }
}
