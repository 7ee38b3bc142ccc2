package app.crypto.ctr.transform;

/**
 * A transform applied to a whole 16-byte block before or after the table-based cipher.
 */
public interface BlockTransform {
    byte[] apply(byte[] block);
}
