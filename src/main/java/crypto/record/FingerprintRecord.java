package crypto.record;

/**
 * The fields CipherUtil.parseRecord reads out of a hex record.
 */
public class FingerprintRecord {

	public String rawHex;

	public byte version;

	public byte type;

	public byte flag;

	public boolean flagIsOne;

	public String serialNumber;

	public String headerHex;

	public String bodyHex;

	public String trailerHex;
}
