package crypto.result;

/**
 * Outcome of CipherUtil.parseRecord: a code (0 on success) with the parsed record, or the cause of
 * an unexpected failure.
 */
public class ParseResult {

	public int code;

	public Object data;

	public ParseResult(int code) {
		this.code = code;
	}

	public ParseResult(int code, Object data) {
		this.code = code;
		this.data = data;
	}
}
