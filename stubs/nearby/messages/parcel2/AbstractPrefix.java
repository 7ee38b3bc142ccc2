// Stand-in for the Play-services base class of the beacon-id prefixes: holds the id bytes.
package nearby.messages.parcel2;

public abstract class AbstractPrefix {
    protected final byte[] bytes;

    protected AbstractPrefix(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The bytes as lower-case hex. */
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public String getId() { return bytesToString(bytes); }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && java.util.Arrays.equals(bytes, ((AbstractPrefix) other).bytes);
    }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(bytes); }
}
