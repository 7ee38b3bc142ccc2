/*
 * Outcome of a crypto call: code 0 with output in data, or an error code with null data.
 */
package crypto;

public class CryptoResult {

	public int code;

	public byte[] data;

	public CryptoResult(int code) {
		this.code = code;
		this.data = null;
	}

	public CryptoResult(int code, byte[] data) {
		this.code = code;
		this.data = data;
	}
}
