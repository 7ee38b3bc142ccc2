package app.zenvaro;

/**
 * Thrown when secure cache encryption, decryption, persistence, or access fails.
 * <p>
 * {@link #errorCode} identifies the failure.
 */
public class CacheException extends Exception {
    /**
     * Negative code; this package uses -4300 to -4316, and -4300 is the generic failure.
     */
    public final int errorCode;

    public CacheException(int errorCode) {
        super((Throwable) null);
        this.errorCode = errorCode;
    }

    public CacheException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
