/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, using the key and iv
 * fields and carrying ciphertext as Base64 text. A caller takes the shared instance from
 * getInstance and calls buildKeySpec, which turns key into the secretKeySpec that both cipher
 * methods read; only then should it call encrypt or decrypt. Because key and iv stay fixed,
 * encrypting the same text always yields the same Base64 string. That lets callers use an
 * encrypted name as a lookup key. Checked exceptions are printed and swallowed rather than thrown.
 */
package app.account.store;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
	public byte[] iv = new byte[16];
	public static CryptoHelper instance;
	public byte[] key = new byte[16];
	public SecretKeySpec secretKeySpec;

	public CryptoHelper() {
		// placeholder IV and key
		iv = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
		key = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	}

	public static CryptoHelper getInstance() {
		if (instance == null) {
			instance = new CryptoHelper();
		}
		return instance;
	}

	/**
	 * Builds the spec from key as it is at call time. If key is later reassigned, this must run
	 * again for encrypt and decrypt to use the new bytes.
	 */
	public SecretKeySpec buildKeySpec() {

		secretKeySpec = new SecretKeySpec(key, "AES");

		return secretKeySpec;
	}

	public String decrypt(String codedText) {
		byte[] ivBytes = iv;
		String dec = null;

		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
			IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
			String s = "AESCrypt IV";
			s += Base64.encodeToString(iv, Base64.DEFAULT);

			try {
				c.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();

			} catch (InvalidKeyException e) {
				e.printStackTrace();
			}

			byte[] b = new byte[0];
			try {
				b = Base64.decode(codedText.getBytes("UTF8"),
						Base64.DEFAULT);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {
				dec = new String(c.doFinal(b), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		// Returns null when the cipher cannot be created or when doFinal fails on bad padding or
		// block size, so callers must handle a null result.
		return dec;

	}

	public String encrypt(String codedText) {
		byte[] ivBytes = iv;

		String decText = null;

		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
			IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
			String s = "AESCrypt IV";
			s += Base64.encodeToString(iv, Base64.DEFAULT);

			try {
				c.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			}
			byte[] b = new byte[0];
			try {
				b = c.doFinal(codedText.getBytes());
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			}

			// If doFinal threw, b is still the empty array, and its Base64 form is returned
			// instead of null.
			decText = Base64.encodeToString(b, Base64.DEFAULT);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		return decText;
	}
}
