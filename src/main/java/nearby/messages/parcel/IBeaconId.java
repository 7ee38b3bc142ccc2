/*
 * Holds a 20-byte iBeacon ID in an IBeaconIdPrefix and bases its text form, equality and hash on
 * that wrapper.
 */
package nearby.messages.parcel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;

import nearby.messages.parcel2.IBeaconIdPrefix;

import java.util.Arrays;

public class IBeaconId {
    public final IBeaconIdPrefix beaconId;

    public IBeaconId(byte[] bytes) {
        // The 20 bytes are a 16-byte UUID plus a 2-byte major and a 2-byte minor; any other length
        // throws IllegalArgumentException.
        Preconditions.checkArgument(bytes.length == 20, "iBeacon ID must be a UUID, a major, and a minor (20 total bytes).");
        this.beaconId = new IBeaconIdPrefix(bytes);
    }

    public String toString() {
        String uuid = String.valueOf(this.beaconId.getProximityUuid());
        short major = this.beaconId.getMajor();
        short minor = this.beaconId.getMinor();
        // The extra 53 chars are the 41 chars of fixed text plus room for two shorts of up to six
        // chars each, such as -32768.
        return new StringBuilder(uuid.length() + 53)
                .append("IBeaconId{proximityUuid=")
                .append(uuid)
                .append(", major=")
                .append(major)
                .append(", minor=")
                .append(minor)
                .append("}")
                .toString();
    }

    public int hashCode() {
        // Hashing only the wrapper keeps hashCode consistent with equals, which also compares only
        // the wrapper.
        return Arrays.hashCode(new Object[]{this.beaconId});

    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IBeaconId)) {
            return false;
        }
        IBeaconId id = (IBeaconId) o;
        return Objects.equal(this.beaconId, id.beaconId);
    }
}
