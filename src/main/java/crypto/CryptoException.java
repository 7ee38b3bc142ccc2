/*
 * Checked exception whose code field the static helpers copy into their result objects.
 */
package crypto;

public class CryptoException extends Exception {

	public int code;

	public CryptoException(int code) {
		super();
		this.code = code;
	}

	public CryptoException(int code, Throwable cause) {
		super(cause);
		this.code = code;
	}
}
