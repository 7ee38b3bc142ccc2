/*
 * Wraps Bouncy Castle primitives in static methods that report outcomes as numeric codes rather
 * than thrown exceptions, with 0 for success and negative codes from the shown checks. encrypt and
 * decrypt run validateArgs before runCipher builds a DES, triple-DES or AES engine in raw-block,
 * CBC, CFB or counter mode. deriveKey runs a PBKDF2 loop over HMAC-SHA256, and hash, mac and
 * randomBytes produce digests, tags and random bytes. Hex helpers convert strings to and from
 * bytes; parseRecord uses them to split a hex record into fields. decryptText joins the static key
 * and IV parts and decrypts with AES in counter mode.
 */
package crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.modes.CFBBlockCipher;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import app.crypto.ctr.CtrCipher;
import app.crypto.ctr.transform.BlockTransform;
import crypto.record.FingerprintRecord;
import crypto.result.ParseResult;
import d.e.b.a.a0.AppUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

/**
 * Cipher工具实现类
 */
public final class CipherUtil implements CipherApi {
	
	/**
	 * 把字节数组转换为大写16进制字符串
	 */
	public static String toHex(byte[] buf)
	{
		// Null input gives null rather than an empty string; an empty array gives "".
		if (buf == null)
		{
			return null;
		}

		StringBuffer result = new StringBuffer();
		for (int i = 0; i < buf.length; i++)
		{
			// Masking with 0xFF stops sign extension, so byte -1 becomes "ff" and not "ffffffff".
			String hex = Integer.toHexString(buf[i] & 0xFF);

			// Pads single digits so every byte takes exactly two characters, e.g. 0x0A gives "0a",
			// which ends up as "0A".
			if (hex.length() == 1)
			{
				result.append('0');
			}

			result.append(hex);
		}

		return result.toString().toUpperCase();
	}
	
	/**
	 * 判断字符串是否只由数字和字母组成，空字符串返回true
	 * 
	 * @param s 输入字符串
	 */
	public static boolean isAlphanumeric(String s)
	{
		// Null or empty counts as valid, so callers that need content must check the length
		// themselves.
		if (isEmpty(s))
		{
			return true;
		}

		char c;
		for (int i = 0; i < s.length(); i++)
		{
			c = s.charAt(i);

			// Only ASCII digits and letters pass; accented or other non-ASCII letters are
			// rejected.
			if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * 判断字符串是否为16进制格式，空字符串返回true
	 * 
	 * @param s
	 *            输入字符串
	 */
	public static boolean isHex(String s)
	{
		// Null or empty passes, so in parseRecord an empty record gets past this check and then
		// fails the 15-byte minimum with -4215.
		if (isEmpty(s))
		{
			return true;
		}

		char c;
		for (int i = 0; i < s.length(); i++)
		{
			c = s.charAt(i);

			// Odd-length strings still pass here; fromHex then ignores the last character.
			if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')))
			{
				return false;
			}
		}

		return true;
	}
	
	/**
	 * 判断字符串是否为空
	 * 
	 * @return 空返回true
	 */
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/**
	 * 解析16进制格式的记录数据
	 * 
	 * @param record 16进制字符串
	 * @return 解析结果
	 */
	public static ParseResult parseRecord(String record) {
		// Every failure becomes a ParseResult: CryptoException codes pass through, and any other
		// exception becomes -4299 with its cause.
		try {
			if (record == null) {
				throw new CryptoException(-4213);
			}
			if (!isHex(record)) {
				throw new CryptoException(-4214);
			}
			FingerprintRecord fingerprintRecord = new FingerprintRecord();
			fingerprintRecord.rawHex = record;
			byte[] bytes = fromHex(record);
			// The fixed prefix is 15 bytes: 2 header bytes, 2 bytes of letter code, 3 bytes of
			// number and 8 bytes copied to headerHex.
			if (bytes.length < 15) {
				throw new CryptoException(-4215);
			}
			// Splits the 16-bit value into version (top 4 bits), type (next 6 bits) and flag (low
			// 6 bits); 0x1041 gives version 1, type 1, flag 1.
			int head = AppUtils.readUnsignedBigEndian(bytes, 0, 2);
			fingerprintRecord.version = (byte) ((head >> 12) & 0x0F);
			fingerprintRecord.type = (byte) ((head >> 6) & 0x3F);
			fingerprintRecord.flag = (byte) (head & 0x3F);
			// Only flag 0x01 sets this, although flag 0x11 also adds 8 bytes to the length
			// required below.
			fingerprintRecord.flagIsOne = fingerprintRecord.flag == 0x01;
			// 两字节按40进制编码三个字符
			String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ &=%";
			int n = AppUtils.readUnsignedBigEndian(bytes, 2, 2);
			// 64000 is 40 cubed, the number of distinct three-character codes over the 40-symbol
			// alphabet.
			if (n < 0 || n >= 64000) {
				throw new CryptoException(-4214);
			}
			// Peels off base-40 digits from least significant: 16452 gives last 12 ('C'), then 411
			// gives middle 11 ('B'), leaving 10 ('A'), so "ABC".
			int last = n % 40;
			n = (n - last) / 40;
			int middle = n % 40;
			n = (n - middle) / 40;
			char[] chars = new char[]{alphabet.charAt(n), alphabet.charAt(middle), alphabet.charAt(last)};
			n = AppUtils.readUnsignedBigEndian(bytes, 4, 3);
			// Limits the value to seven decimal digits.
			if (n < 0 || n > 9999999) {
				throw new CryptoException(-4214);
			}
			String s1 = String.valueOf(n);
			StringBuffer sb = new StringBuffer();
			int i = 0;
			// Left-pads to seven digits, e.g. 42 becomes "0000042", so serialNumber is always
			// three letters plus seven digits.
			while (i < 7 - s1.length()) {
				sb.append("0");
				++i;
			}
			fingerprintRecord.serialNumber = String.valueOf(chars) + sb.toString() + s1;
			byte[] bytes2 = new byte[8];
			// Bytes 7 to 14, the end of the fixed prefix, become headerHex.
			System.arraycopy(bytes, 7, bytes2, 0, 8);
			fingerprintRecord.headerHex = toHex(bytes2);
			int n2;
			// The type sets a minimum total record length of 54, 37, 17 or 15 bytes; every type
			// from 3 to 63 takes 15.
			switch (fingerprintRecord.type) {
			case 0:
				n2 = 54;
				break;
			case 1:
				n2 = 37;
				break;
			case 2:
				n2 = 17;
				break;
			default:
				n2 = 15;
				break;
			}
			if (fingerprintRecord.flag == 0x01 || fingerprintRecord.flag == 0x11) {
				n2 += 8;
			}
			if (bytes.length < n2) {
				throw new CryptoException(-4215);
			}
			// A nonzero flag needs 23 bytes, the 15-byte prefix plus an 8-byte trailer, even when
			// the type check allowed fewer; e.g. type 3, flag 2, 16 bytes fails here. This keeps
			// the body size below from going negative.
			if (fingerprintRecord.flag != 0 && bytes.length < 23) {
				throw new CryptoException(-4215);
			}
			// The body is everything after byte 15, less the last 8 bytes when the flag is
			// nonzero; a 40-byte record with flag 1 has a 17-byte body and a trailer in bytes 32
			// to 39.
			byte[] bytes3 = new byte[(bytes.length - 15 - ((fingerprintRecord.flag == 0) ? 0 : 8))];
			System.arraycopy(bytes, 15, bytes3, 0, bytes3.length);
			fingerprintRecord.bodyHex = toHex(bytes3);
			if (fingerprintRecord.flag != 0) {
				byte[] bytes4 = new byte[8];
				System.arraycopy(bytes, bytes.length - 8, bytes4, 0, 8);
				fingerprintRecord.trailerHex = toHex(bytes4);
			}
			return new ParseResult(0, fingerprintRecord);
		} catch (CryptoException ex2) {
			return new ParseResult(ex2.code);
		} catch (Exception ex) {
			return new ParseResult(-4299, ex);
		}
	}
	
	/**
	 * aes解密算法参数拼装
	 * 
	 * @param input 秘文
	 * @return 明文
	 */
	public static String decryptText(String input) {
		// Joins four 8-byte key parts into a 32-byte AES key and two IV parts into a 16-byte IV,
		// the AES block size.
		byte[] key = new byte[32];
		System.arraycopy(keyPart1, 0, key, 0, 8);
		System.arraycopy(keyPart2, 0, key, 8, 8);
		System.arraycopy(keyPart3, 0, key, 16, 8);
		System.arraycopy(keyPart4, 0, key, 24, 8);
		byte[] iv = new byte[16];
		System.arraycopy(ivPart1, 0, iv, 0, 8);
		System.arraycopy(ivPart2, 0, iv, 8, 8);

		// Algorithm 3 with mode 4 is AES in counter mode, which validateArgs exempts from the
		// whole-block rule, so ciphertext of any length is accepted.
		CryptoResult cr = decrypt((byte) 3, (byte) 4, key,
				iv, fromHex(input));

		// Any nonzero code gives null. Null input leads here too, because fromHex returns null and
		// validateArgs reports -4205.
		if (cr.code != 0) {
			return null;
		}

		try {
			// Java platforms must support UTF-8, so in practice null comes only from a failed
			// decryption.
			return new String(cr.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {

		}
		return null;
	}

	/**
	 * 判断字节数组是否全部由数字0组成，null或空数组返回true
	 */
	public static boolean isAllZero(byte[] value)
	{
		// Null and empty arrays count as all zero.
		if (value == null || value.length == 0)
		{
			return true;
		}

		for (int i = 0; i < value.length; i++)
		{
			if (value[i] != 0)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * 把字节数组中每一位归零
	 */
	public static void clearBytes(byte[] bytes)
	{
		if (bytes == null)
		{
			return;
		}

		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = 0;
		}
	}

	// 内置密钥与iv的分段数据（占位值）
	public static final byte[] keyPart1 = { 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyPart2 = { 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyPart3 = { 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyPart4 = { 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * These two 8-byte parts form the 16-byte IV in decryptText; changing any part changes the key
	 * or IV for every decryptText call.
	 */
	public static final byte[] ivPart1 = { 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] ivPart2 = { 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * If validateArgs fails, its code is returned and no cipher is built; on success data is the
	 * output, the same length as the input.
	 */
	public static CryptoResult encrypt(final byte algorithm, final byte mode, final byte[] key, final byte[] iv,
			final byte[] data) {

		int errNum = validateArgs(algorithm, mode, key, iv, data);
		if (errNum != 0) {

			return new CryptoResult(errNum);
		}
		
		try {
			byte[] cipher = runCipher(true, algorithm, mode, key, iv, data);

			return new CryptoResult(errNum,cipher);
		}catch(CryptoException err) {

			return new CryptoResult(err.code);
		}

	}

	/**
	 * Same checks and result shape as encrypt; only the direction flag passed to runCipher
	 * differs.
	 */
	public static CryptoResult decrypt(final byte algorithm, final byte mode, final byte[] key, final byte[] iv,
			final byte[] data) {

		int errNum = validateArgs(algorithm, mode, key, iv, data);
		if (errNum != 0) {

			return new CryptoResult(errNum);
		}
		
		try {
			byte[] cipher = runCipher(false, algorithm, mode, key, iv, data);

			return new CryptoResult(errNum,cipher);
		}catch(CryptoException err) {

			return new CryptoResult(err.code);
		}

	}

	/**
	 * Checks run in a fixed order and the first failure wins: null key, null data, algorithm,
	 * mode, key length, data length, IV length, then a missing counter-mode IV. An AES call with a
	 * 20-byte key and null data therefore returns -4205, not -4204.
	 */
	public static int validateArgs(final byte algorithm, final byte mode, final byte[] key, final byte[] iv,
			final byte[] data) {

		if (key == null) {

			return -4203;
		}

		if (data == null) {

			return -4205;
		}

		switch (algorithm) {
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		default:
			return -4201;
		}

		switch (mode) {
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		default:
			return -4202;
		}

		// Modes 1 and 2 need whole blocks because runCipher adds no padding; modes 3 and 4 accept
		// any data length.
		switch (algorithm) {
		case 1:
			if ((key.length != 8)) {
				return -4204;
			}

			if (mode != 4 && mode != 3
					&& data.length % 8 != 0) {
				return -4206;
			}

			if ((mode == 2 || mode == 4
					|| mode == 3)) {
				// A null IV passes here; runCipher then passes the key alone for CBC and CFB, and
				// only counter mode rejects a null IV below.
				if (iv != null && iv.length != 8) {
					return -4207;
				}
			}

			break;

		case 2:
			// Triple-DES accepts 16- or 24-byte keys and uses the same 8-byte block and IV as DES.
			if ((key.length != 16) && (key.length != 24)) {
				return -4204;
			}

			if (mode != 4 && mode != 3
					&& data.length % 8 != 0) {
				return -4206;
			}

			if ((mode == 2 || mode == 4
					|| mode == 3)) {
				if (iv != null && iv.length != 8) {
					return -4207;
				}
			}

			break;

		case 3:
			// AES works on 16-byte blocks, so both the data multiple and the IV length are 16.
			if ((key.length != 16) && (key.length != 24)
					&& (key.length != 32)) {
				return -4204;
			}

			if (mode != 4 && mode != 3
					&& data.length % 16 != 0) {
				return -4206;
			}

			if ((mode == 2 || mode == 4
					|| mode == 3)) {
				if (iv != null && iv.length != 16) {
					return -4207;
				}
			}

			break;
		}

		// This runs after the length checks, so a counter-mode IV of the wrong length reports
		// -4207 rather than -4232.
		if (mode == 4 && iv == null) {
			return -4232;
		}

		return 0;
	}

	/**
	 * Assumes validateArgs has passed: any algorithm other than 1 or 2 falls through to AES, and
	 * any mode other than 2 to 4 uses the bare engine.
	 */
	public static byte[] runCipher(final boolean forEncryption, final byte algorithm, final byte mode, final byte[] key, final byte[] iv,
			final byte[] data) throws CryptoException {
		BlockCipher engine;
		
		switch (algorithm) {
		
		case 1:
			engine = new DESEngine();
			break;

		case 2:
			engine = new DESedeEngine();
			break;

		default:
			engine = AESEngine.newInstance();
			break;
		}

		BlockCipher engineMode;
		
		switch (mode) {
		case 2:
			engineMode = CBCBlockCipher.newInstance(engine);
			break;
			
		case 3:
			// The feedback width in bits equals the block size: 64 for DES and 128 for AES.
			engineMode = CFBBlockCipher.newInstance(engine, engine.getBlockSize() * 8);
			break;

		case 4:
			engineMode = SICBlockCipher.newInstance(engine);
			break;

		default:
			engineMode = engine;
			break;
		}
		
		CipherParameters parameter = new KeyParameter(key);
		
		// Mode 1 never uses an IV, even if the caller passes one.
		if (iv != null && mode != 1) {
			parameter = new ParametersWithIV(parameter, iv);
		}
		
		// The output is exactly the input length because no padding is added.
		byte[] result = new byte[data.length];
		BufferedBlockCipher cipher = new BufferedBlockCipher(engineMode);
		cipher.init(forEncryption, parameter);
		
		// 分块处理输入数据，不足一个分组的部分留在缓冲区中
		int resultOffset = cipher.processBytes(data, 0, data.length, result, 0);
		
		try
        {
			// Writes any bytes still buffered; any library error here, such as a leftover partial
			// block, becomes -4299 with its cause.
			cipher.doFinal(result, resultOffset);
        }
        catch (Exception e)
        {

            throw new CryptoException(-4299, e);
        }
		
		return result;
	}

	/**
	 * PBKDF2 with HMAC-SHA256: block i starts as U1 = HMAC(password, salt || i), XORs in each
	 * later Uj = HMAC(password, Uj-1), and the blocks are joined and cut to dkLen.
	 */
	public static CryptoResult deriveKey(final byte algorithm, final byte[] password, final byte[] salt,
			final int iterationCount, final int dkLen) {

		if (algorithm != 3) {
			return new CryptoResult(-4201);
		}

		if (password == null) {

			return new CryptoResult(-4210);
		}

		if (salt == null) {

			return new CryptoResult(-4211);
		}

		if (iterationCount <= 0) {

			return new CryptoResult(-4212);
		}

		if (dkLen == 0) {

			return new CryptoResult(-4209);
		}
		
		HMac generator = new HMac(new SHA256Digest());

        int hLen = generator.getMacSize();
        byte[] U = new byte[hLen];
        
        // Ceiling division: dkLen 40 with hLen 32 gives l = 2, so 64 bytes are produced and the
        // first 40 are kept.
        int l = (dkLen + hLen - 1) / hLen;
        byte[] iBuf = new byte[4];
        byte[] outBytes = new byte[l * hLen];
        
        for (int i = 1; i <= l; i++) {
        	
            // copy i into iBuf (big-endian)
            iBuf[0] = (byte)(i >> 24);
            iBuf[1] = (byte)(i >>> 16);
            iBuf[2] = (byte)(i >>> 8);
            iBuf[3] = (byte)i;

            int outOff = (i - 1) * hLen;
            
            // Each block and each iteration restarts the HMAC keyed with the password, so every
            // MAC covers only its own input.
            KeyParameter param = new KeyParameter(password);
            generator.init(param);
    		int length = salt.length;
    		generator.update(salt, 0, length);
    		generator.update(iBuf, 0, 4);
    		generator.doFinal(U, 0);

            System.arraycopy(U, 0, outBytes, outOff, U.length);

            // An iterationCount of 1 leaves the block equal to U1; each further iteration XORs in
            // one more chained MAC.
            for (int j = 1; j < iterationCount; j++) {
                generator.init(param);
                generator.update(U, 0, U.length);
                generator.doFinal(U, 0);

                for (int k = 0; k != U.length; k++) {
                	outBytes[outOff + k] ^= U[k]; 
                }
            }
        }

        byte[] key = new byte[dkLen];
        System.arraycopy(outBytes, 0, key, 0, dkLen);

        return new CryptoResult(0,key);
	}

	public static CryptoResult hash(final byte algorithm, final byte[] data) {

		if (data == null) {

			return new CryptoResult(-4205);
		}

		// Hash codes are 1 MD5, 2 SHA-1, 3 SHA-256 and 4 SHA-512. Other codes are rejected here,
		// so digest is never null below.
		switch (algorithm) {
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		default:
			return new CryptoResult(-4201);
		}
		
		Digest digest = null;
		switch (algorithm) {
		case 1:
			digest = new MD5Digest();
			break;
		case 2:
			digest = new SHA1Digest();
			break;
		case 3:
			digest = new SHA256Digest();
			break;
		case 4:
			digest = new SHA512Digest();
			break;
		}
		
		// Output length follows the digest: 16, 20, 32 or 64 bytes.
		byte[] out = new byte[digest.getDigestSize()];
		digest.update(data, 0, data.length);
		digest.doFinal(out, 0);
		
		return new CryptoResult(0,out);
	}

	public static CryptoResult mac(final byte algorithm, final byte[] data, final byte[] key) {

		if (data == null) {

			return new CryptoResult(-4205);
		}

		if (key == null) {

			return new CryptoResult(-4203);
		}

		// Only code 3, HMAC-SHA256, is accepted. Null data is checked first, so null data with a
		// bad algorithm returns -4205.
		if (algorithm != 3) {
			return new CryptoResult(-4201);
		}

		Digest digest = new SHA256Digest();
		HMac m = new HMac(digest);
		
		m.init(new KeyParameter(key));
		
		// 32 bytes is the SHA-256 output size and so the HMAC tag length.
		byte[] out = new byte[32];
		
		int length = data.length;
		m.update(data, 0, length);
		m.doFinal(out, 0);
		
		return new CryptoResult(0,out);
	}

	public static CryptoResult randomBytes(final int length) {

		// Zero and negative lengths give -4209 instead of an empty array.
		if (length <= 0) {

			return new CryptoResult(-4209);
		}
		
		byte[] data = new byte[length];
		
		SecureRandom random = new SecureRandom();
		random.nextBytes(data);

		return new CryptoResult(0,data);
	}

	public static byte hexValue(char hex)
	{
	    // Maps '0'-'9', 'A'-'F' and 'a'-'f' to 0-15 without rejecting other characters: 'a' (0x61)
	    // gives 10, 'F' (0x46) gives 0x46-0x41+10 = 15, and '7' gives 7.
	    return (byte)(hex >= 0x61 ? ((hex - 0x61) + 0xA) : hex > 0x40 ? ((hex - 0x41) + 0xA) : (hex - 0x30));
	}
	
	/**
	 * Writes string.length()/2 bytes into bytes starting at pos and returns that count; the caller
	 * must size the array, and a trailing odd character is ignored.
	 */
	public static int hexInto(String string, byte[] bytes, int pos)
	{
		int numbytes = string.length() / 2;
		int align = pos;

		for (int i = 0; i<numbytes; i++) {
			// High nibble shifted plus low nibble: "1F" gives (1 << 4) + 15 = 0x1F.
			bytes[i+align] = (byte)(
					(hexValue(string.charAt(2*i)) << 4) +
					hexValue(string.charAt((2*i + 1)))
					);
		}

	    return numbytes;
	}

	public static byte[] fromHex(String input)
	{
		if (input == null)
		{
			return null;
		}
		
		// Integer division drops an odd final character, so "ABC" yields one byte, 0xAB.
		byte[] out = new byte[input.length()/2];
		
		hexInto(input,out,0);
		
	    return out;
	}
	
	/**
	 * 对单个16字节分组执行查表变换
	 * 
	 * @param input
	 *            长度为16的byte[]
	 * 
	 * @return CryptoResult 变换结果
	 */
	public static CryptoResult transform(final BlockTransform transformEncodeRoundB,
			final byte[][][][] box, final byte[][][][] pkx, final byte[][][][][] key3x3x3, final byte[][][][][] key,
			final byte[][][][][][] tables, final byte[][][][][] matrixA, final byte[][][][][][] matrixB,
			final byte[][][][] table1, final byte[][][][][] transformt1, final BlockTransform transformEncodeRound,
			final byte[][][][] table, final byte[] input) {
		// CtrCipher's emptiness check runs before the 16-byte length check, and table sizes are
		// checked last. Note that the two BlockTransform arguments are passed to encryptBlock
		// together, B first. Any exception other than CryptoException becomes -4299, and its cause
		// is dropped.
		try {
			CtrCipher.checkNotEmpty(input);
			if (input.length != 16)
				return new CryptoResult(-4206);
			
			CtrCipher.checkTableSizes(box, pkx, key3x3x3, key, tables, matrixA, matrixB, table1,
					transformt1, table);

			byte[] result = CtrCipher.encryptBlock(transformEncodeRoundB, transformEncodeRound,
					box, pkx, key3x3x3, key, tables, matrixA, matrixB, table1, transformt1, table,
					input);
			return new CryptoResult(0, result);
		} catch (CryptoException e) {
			return new CryptoResult(e.code);
		} catch (Exception e) {
			return new CryptoResult(-4299);
		}
	}
	
	/**
	 * 按指定算法和分组密码模式执行查表变换
	 * 
	 * @param iv
	 *            向量
	 * @param input
	 *            需要处理的byte[]
	 * 
	 * @return CryptoResult 处理结果
	 */
	public static CryptoResult transformWithKeys(final byte algorithm, final byte mode,
			final BlockTransform transformEncodeRoundB,
			final byte[][][][] box, final byte[][][][] pkx, final byte[][][][][] key3x3x3,
			final byte[][][][][] key, final byte[][][][][][] tables, final byte[][][][][] matrixA,
			final byte[][][][][][] matrixB, final byte[][][][] table1,
			final byte[][][][][] transformt1, final BlockTransform transformEncodeRound,
			final byte[][][][] table, final byte[] iv,
			final byte[] input) {
		// Unlike transform, this method does no checks or exception mapping itself; encryptCtr's
		// result or exception reaches the caller unchanged.
		return CtrCipher.encryptCtr(algorithm, mode, transformEncodeRoundB, box, pkx, key3x3x3, key,
				tables, matrixA, matrixB, table1, transformt1, transformEncodeRound, table, iv, input);
	}
}
