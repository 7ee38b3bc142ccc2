package app.zenvaro;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import crypto.CipherUtil;
import crypto.CryptoResult;
import app.crypto.ctr.CtrCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

/**
 * On-device encrypted key-value store for text and binary values, persisted to a MAC-protected file
 * in the app's internal storage.
 * <p>
 * Thread-safety: not thread-safe; synchronize external access to an instance.
 */
public class ZenvaRo {
	static {
		int sdk = Build.VERSION.SDK_INT;
		keystoreEnabled = true;
		KEYSTORE_PROVIDER = CipherUtil.decryptText("2CB82C676B142867975AF6A413E372");
		MAC_ALGORITHM = CipherUtil.decryptText("25BB297657350D1EC715");
	}

	public static String packageName;

	public static final String ENTRY_SEPARATOR = CipherUtil.decryptText("AF7E");  // separates serialized key-value records
	public static final String FIELD_SEPARATOR = CipherUtil.decryptText("AF71");  // separates serialized entry fields

	// Fixed key material (placeholder values).
	public static final byte[] SEED_ALPHA = new byte[16];
	public static final byte[] SEED_BRAVO = new byte[16];
	public static final byte[] SEED_CHARLIE = new byte[16];
	public static final byte[] SEED_DELTA = new byte[16];
	public static final byte[] BLOCK_ALPHA = new byte[16];
	public static final byte[] BLOCK_BRAVO = new byte[16];
	public static final byte[] BLOCK_CHARLIE = new byte[16];
	public static final byte[] BLOCK_DELTA = new byte[16];
	public static final byte[] WRAP_KEY_MATERIAL = new byte[16];
	public static final byte[] SIGNING_SECRET = new byte[16];

	// Format tags at the start of a persisted file.
	public static final String TAG_PLAIN = CipherUtil.decryptText("5DE67824");
	public static final String TAG_WRAPPED = CipherUtil.decryptText("5DE67827");
	public static final String TAG_LEGACY = CipherUtil.decryptText("5DE67826");
	public static final String TAG_PREFIX = CipherUtil.decryptText("5DE67821");  // tag written by save()
	public static final String FILE_KEY = CipherUtil.decryptText("3B921B4A");    // prefix of the cache file name
	public static final String MAC_ALGORITHM;
	public static final String KEYSTORE_PROVIDER;

	/*
	 * Whether derived keys are additionally passed through a MAC with an Android Keystore key.
	 */
	public static boolean keystoreEnabled;

	// ========== instance fields ==========

	public byte[] masterKey;
	public byte[] ivBytes;

	public Map textEntries;
	public Map hexEntries;

	public final String cacheName;

	/**
	 * Opens the named cache. If a cache file exists it is read, its MAC verified and its entries loaded;
	 * otherwise the cache starts empty.
	 */
	public ZenvaRo(String name, String label, int iterations, Context context) {
	try {
		try {
			if (context == null) throw new CacheException(-4306);
			validateCacheName(name);
			if (iterations <= 0) throw new CacheException(-4307);
			// This is static, so each opened cache overwrites it for all instances. It is the
			// keystore alias for legacy-tagged files.
			packageName = context.getPackageName();
			this.cacheName = name;
			// Per-instance random key and IV that keep entries encrypted while in memory. They are
			// never written out, so in-memory ciphertext is only readable by this instance.
			masterKey = randomBytes(32);
			ivBytes = randomBytes(16);
			if (!hasFile(name, context)) {
				textEntries = new HashMap();
				hexEntries = new HashMap();
				return;
			}
			String persisted = readFile(name, context);
			// Every format is told apart by its first 4 characters. hasFile only reports files at
			// least as long as TAG_PLAIN, so this substring has a file of at least tag length to
			// read.
			String tag = persisted.substring(0, 4);
			CryptoResult result;
			if (tag.equals(TAG_PLAIN)) {
				byte[] key = deriveKeyFromParts(label, iterations, SEED_ALPHA, SEED_BRAVO, SEED_CHARLIE, SEED_DELTA);
				// A plain-tagged file has no MAC and no stored IV: everything after the tag is hex
				// ciphertext, decrypted with a null IV.
				result = CipherUtil.decrypt((byte) 3, (byte) 3, key, null, CipherUtil.fromHex(persisted.substring(4)));
				CipherUtil.clearBytes(key);
			} else {
				// The last 64 characters are the hex MAC of everything before them.
				byte[] signed = CipherUtil.fromHex(persisted.substring(0, persisted.length() - 64));
				byte[] key;
				String expectedMac;
				if (tag.equals(TAG_WRAPPED)) {
					key = deriveKeyFromParts(label, iterations, SEED_ALPHA, SEED_BRAVO, SEED_CHARLIE, SEED_DELTA);
					// 64-byte MAC key made of the four 16-byte blocks at offsets 0, 16, 32 and 48.
					byte[] macKey = new byte[64];
					System.arraycopy(BLOCK_ALPHA, 0, macKey, 0, BLOCK_ALPHA.length);
					System.arraycopy(BLOCK_BRAVO, 0, macKey, 16, BLOCK_BRAVO.length);
					System.arraycopy(BLOCK_CHARLIE, 0, macKey, 32, BLOCK_CHARLIE.length);
					System.arraycopy(BLOCK_DELTA, 0, macKey, 48, BLOCK_DELTA.length);
					expectedMac = computeHexMac(signed, macKey);
					CipherUtil.clearBytes(macKey);
				} else {
					// Legacy files use the package-name keystore alias, and other tags use the
					// alias derived from the cache name. The keystore is used only when it is
					// enabled and that key exists and can compute a MAC.
					boolean legacy = tag.equals(TAG_LEGACY);
					byte[] wrapKey = hmacWithKey(WRAP_KEY_MATERIAL, "WRAP_KEY_HEX_PLACEHOLDER");
					key = deriveKeyWithOptions(label, iterations, wrapKey, keystoreEnabled && hasKeystoreKey(legacy), legacy);
					byte[] macKey = hmacWithKey(SIGNING_SECRET, "MAC_KEY_HEX_PLACEHOLDER");
					expectedMac = computeHexMac(signed, macKey);
					CipherUtil.clearBytes(macKey);
					CipherUtil.clearBytes(wrapKey);
				}
				// The MAC is checked before any decryption. A mismatch is -4316, and the payload
				// is not touched.
				if (!expectedMac.equals(persisted.substring(persisted.length() - 64, persisted.length())))
					throw new CacheException(-4316);
				// decryptPayload clears key.
				result = decryptPayload(persisted, key);
			}
			if (result.code == 0) {
				try {
					loadEntries(new String(result.data));
				} catch (Exception loadError) {
					// A legacy-tagged file that fails to parse is retried with a key derived without the keystore.
					if (!(loadError instanceof CacheException)
							|| ((CacheException) loadError).errorCode != -4305
							|| !tag.equals(TAG_LEGACY))
						throw loadError;
					byte[] legacyWrapKey = hmacWithKey(WRAP_KEY_MATERIAL, "WRAP_KEY_HEX_PLACEHOLDER");
					byte[] legacyKey = deriveKeyPlain(label, iterations, legacyWrapKey, false);
					CipherUtil.clearBytes(legacyWrapKey);
					CryptoResult retry = decryptPayload(persisted, legacyKey);
					if (retry.code != 0) throwError(retry.code);
					loadEntries(new String(retry.data));
				}
				return;
			}
			throwError(result.code);
		}
		catch (CacheException cron){
			throw cron;
		}
		catch (Exception ohShit) {
			throw new CacheException(-4300, ohShit);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** Cache-name check: non-null, 1-100 characters. */
	public static void validateCacheName(String name) {
	try {
		if (name == null) throw new CacheException(-4301);
		// '-', '_' and '.' are accepted in addition to the characters isAlphanumeric accepts.
		if (!CipherUtil.isAlphanumeric(name
				.replace('-', 'x')
				.replace('_', 'x')
				.replace('.', 'x')))
			throw new CacheException(-4303);
		if (name.length() == 0 || name.length() > 100)
			throw new CacheException(-4302);
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** Entry-key check — entry key must be 1-100 alphanumeric chars. */
	public static void validateKey(String key) throws CacheException {
		if (key == null) throw new CacheException(-4308);
		if (key.length() > 100 || key.length() == 0)
			throw new CacheException(-4309);
		if (!CipherUtil.isAlphanumeric(key))
			throw new CacheException(-4310);
	}

	/** Builds the internal storage filename from a validated cache name. */
	public static String toFileName(String name) {
		StringBuilder sb = new StringBuilder();
		return sb.append(FILE_KEY).append(name).toString();
	}

	/**
	 * Derives a Keystore alias bound to this cache name by hashing the cache name with a fixed suffix. Requires the
	 * instance {@link #cacheName} field to be set; never call before the constructor assigns it.
	 */
	public final String deriveAlias() {
		StringBuilder sb = new StringBuilder();
		// The alias is the hex hash of the cache name plus a fixed suffix, so each cache name gets
		// its own keystore key.
		sb.append(cacheName).append("329D2D6C");
		CryptoResult hr = CipherUtil.hash((byte) 3, sb.toString().getBytes());
		if (hr.code != 0) throwError(hr.code);
		return CipherUtil.toHex(hr.data);
	}

	/** Returns whether an entry is present in either entry map. */
	public boolean hasEntry(String entryKey) {
	try {
		try {
			validateKey(entryKey);
			return textEntries.containsKey(entryKey) || hexEntries.containsKey(entryKey);
		}
		catch (CacheException cron){
			throw cron;
		}
		catch (Exception ohShit) {
			throw new CacheException(-4300, ohShit);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** Returns the binary value; throws -4315 if stored as text. Each call decrypts the stored value. */
	public byte[] getValue(String entryKey) {
	try {
		try {
			validateKey(entryKey);
			// A key stored as text gives -4315 rather than -4311.
			if (textEntries.containsKey(entryKey)) throw new CacheException(-4315);
			if (!hexEntries.containsKey(entryKey)) throw new CacheException(-4311);
			byte[] out = decrypt((byte[]) hexEntries.get(entryKey));
			return out;
		}
		catch (CacheException cron){
			throw cron;
		}
		catch (Exception ohShit) {
			throw new CacheException(-4300, ohShit);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** Decrypts an in-memory value with the instance key and IV; throws on failure. */
	public final byte[] decrypt(byte[] ciphertext) {
		// Every in-memory value is encrypted under the same masterKey and ivBytes.
		CryptoResult dr = CipherUtil.decrypt((byte) 3, (byte) 4, masterKey, ivBytes, ciphertext);
		if (dr.code != 0) throwError(dr.code);
		return dr.data;
	}

	// ========== private ==========
	/**
	 * Generates random bytes.
	 * @param length number of random bytes to generate
	 * @return array of random bytes
	 */
	public static byte[] randomBytes(int length) {
		CryptoResult cr = CipherUtil.randomBytes(length);
		if (cr.code != 0) throwError(cr.code);
		return cr.data;
	}

	/**
	 * Splits a persisted record into IV and ciphertext and decrypts it with {@code pbkdf2Input}, which is cleared afterwards.
	 */
	public static CryptoResult decryptPayload(String persisted, byte[] pbkdf2Input) {
		// Layout: a 4-character tag, 32 hex characters of IV (16 bytes), the ciphertext hex, then
		// 64 hex characters of MAC. With a 100-character file, the ciphertext is characters 36 to
		// 35 and is empty.
		String ivHex = persisted.substring(4, 36);
		String dataHex = persisted.substring(36, persisted.length() - 64);
		CryptoResult drMain = CipherUtil.decrypt((byte) 3, (byte) 3,
				pbkdf2Input, CipherUtil.fromHex(ivHex), CipherUtil.fromHex(dataHex));
		CipherUtil.clearBytes(pbkdf2Input);
		return drMain;
	}

	/** Encrypts {@code block} under the hex-encoded key {@code keyHex}; throws on failure. */
	public static byte[] hmacWithKey(byte[] block, String keyHex) {
		CryptoResult cr = CtrCipher.encrypt(block, CipherUtil.fromHex(keyHex));
		if (cr.code != 0) throwError(cr.code);
		return cr.data;
	}

	/**
	 * Capability probe only — never used to derive data crypto material. Generates a throwaway keystore
	 * key and checks whether it is backed by secure hardware.
	 */
	public static boolean isHardwareBackedKeystoreAvailable() {
	// Any failure in the probe gives false instead of an exception.
	if ( !keystoreEnabled )
		return false;

	try {
		KeyStore ks;
		// A random 64-hex-character alias, deleted again once the check finishes.
		String probeAlias = CipherUtil.toHex(randomBytes(32));
		KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(probeAlias,
				KeyProperties.PURPOSE_SIGN)
				.setKeySize(512)
				.setUserAuthenticationRequired(false)
				.build();
		KeyGenerator kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, KEYSTORE_PROVIDER);
		kg.init(spec);
		SecretKey key = kg.generateKey();
		// Check that the key can actually compute a MAC.
		try {
			// The MAC runs over 32 zero bytes only to show the key works.
			byte[] digest = new byte[32];

			Mac mac = Mac.getInstance(MAC_ALGORITHM);
			mac.init(key);
			mac.doFinal(digest);
		} catch (Exception notWorthIt) {
			ks = KeyStore.getInstance(KEYSTORE_PROVIDER);
			ks.load(null);
			ks.deleteEntry(probeAlias);
			return false;
		}
		SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), KEYSTORE_PROVIDER);
		KeyInfo info = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
		boolean result = info.isInsideSecureHardware();
		ks = KeyStore.getInstance(KEYSTORE_PROVIDER);
		ks.load(null);
		ks.deleteEntry(probeAlias);
		return result;
	} catch (Exception e) {
		return false;
	}
	}

	// ========== Save and serialization ==========

	/**
	 * Serializes text and hex entries with separators into a single string for persistence.
	 * Each entry is decrypted in memory before writing.
	 * @return serialized cache content
	 */
	public final String serializeEntries() {
		StringBuilder sb = new StringBuilder();
		boolean first = true;

		// Text entries are written first, then hex entries. Each record is key, FIELD_SEPARATOR,
		// value, FIELD_SEPARATOR, then type 0 for text or 1 for hex. Records are joined by
		// ENTRY_SEPARATOR. Text values must not contain either separator for loadEntries to split
		// them back.
		Iterator it = textEntries.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			String key = (String) pair.getKey();
			byte[] data = decrypt((byte[]) pair.getValue());
			if (!first) sb.append(ENTRY_SEPARATOR);
			sb.append(key).append(FIELD_SEPARATOR).append(new String(data)).append(FIELD_SEPARATOR).append(0);
			first = false;
		}
		it = hexEntries.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			String key = (String) pair.getKey();
			byte[] data = decrypt((byte[]) pair.getValue());
			if (!first) sb.append(ENTRY_SEPARATOR);
			sb.append(key).append(FIELD_SEPARATOR).append(CipherUtil.toHex(data)).append(FIELD_SEPARATOR).append(1);
			first = false;
		}
		return sb.toString();
	}

	/**
	 * Serializes the entries, encrypts them under a key derived from {@code newLabel}, and writes
	 * the tagged, MAC-protected record to the cache file.
	 */
	public void save(String newLabel, int iterations, Context ctx) {
	try {
		try {
			if (ctx == null) throw new CacheException(-4306);
			if (iterations <= 0) throw new CacheException(-4307);
			// Create this cache's Keystore key if the keystore is hardware-backed and the key does not exist yet.
			if (isHardwareBackedKeystoreAvailable()) {
				boolean genRequired = !hasKeystoreKey(false);
				if (genRequired) {
					try {
						KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
								deriveAlias(),
								KeyProperties.PURPOSE_SIGN)
								.setKeySize(512)
								.setUserAuthenticationRequired(false)
								.build();
						KeyGenerator kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, KEYSTORE_PROVIDER);
						kg.init(spec);
						kg.generateKey();
					} catch (Exception notWorthIt1) {
						throw new CacheException(-4300);
					}
				}
			}

			// Derive the file key; it goes through the keystore MAC when this cache's keystore key exists.
			byte[] hmacKey = hmacWithKey(WRAP_KEY_MATERIAL, "WRAP_KEY_HEX_PLACEHOLDER");
			// The keystore MAC is applied only if the key works at save time. Loading must see the
			// same keystore state, or it derives a different key.
			byte[] pbkdf2Input = deriveKeyPlain(newLabel, iterations, hmacKey, keystoreEnabled && hasKeystoreKey(false));
			// A fresh IV for every write; it is stored in the file after the tag.
			String rawEntries = serializeEntries();
			// A fresh IV for every write; it is stored in the file right after the tag.
			byte[] newIv = randomBytes(16);
			CryptoResult er = CipherUtil.encrypt((byte) 3, (byte) 3, pbkdf2Input, newIv, rawEntries.getBytes());
			if (er.code != 0) throwError(er.code);
			String ivHex = CipherUtil.toHex(newIv);
			String dataHex = CipherUtil.toHex(er.data);
			String persisted = TAG_PREFIX + ivHex + dataHex;
			// The MAC covers the tag, IV and ciphertext as decoded bytes, matching the
			// constructor's check.
			byte[] toMac = CipherUtil.fromHex(persisted);
			byte[] macKey = hmacWithKey(SIGNING_SECRET, "MAC_KEY_HEX_PLACEHOLDER");
			String macTag = computeHexMac(toMac, macKey);
			CipherUtil.clearBytes(macKey);
			// File content is tag + IV hex + ciphertext hex + 64-character MAC.
			writeFile(ctx, persisted + macTag);
			CipherUtil.clearBytes(pbkdf2Input);
			CipherUtil.clearBytes(hmacKey);
		}
		catch (CacheException cron){
			throw cron;
		}
		catch (Exception ohShit) {
			throw new CacheException(-4300, ohShit);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/**
	 * Reads the whole cache file from internal storage as a string; read failures throw -4305.
	 */
	public static String readFile(String cacheNameToRead, Context ctx) {
	try {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] rbuf = new byte[1024];
		int nread;
		FileInputStream inStream = null;

		try {
			inStream = ctx.openFileInput(toFileName(cacheNameToRead));

			while ((nread = inStream.read(rbuf)) != -1) {
				bos.write(rbuf, 0, nread);
			}
			// Decoded with the platform default charset.
			return new String(bos.toByteArray());
		} catch (Exception ohShit) {
			throw new CacheException(-4305, ohShit);
		} finally {
			if (inStream != null) {
				try { inStream.close(); } catch (IOException e) { throw e; }
			}
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** Writes or updates a binary entry; overwrites existing text for the same key. */
	public void putValue(String entryKey, byte[] data) {
	try {
		try {
			validateKey(entryKey);
			if (data == null) throw new CacheException(-4312);
			// A key lives in at most one of the two maps.
			if (textEntries.containsKey(entryKey)) textEntries.remove(entryKey);  // overwrite different type
			byte[] encrypted = encrypt(data);
			hexEntries.put(entryKey, encrypted);
		}
		catch (CacheException cron){
			throw cron;
		}
		catch (Exception ohShit) {
			throw new CacheException(-4300, ohShit);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** Builds and throws {@link CacheException} from a raw errorCode; never returns normally. */
	public static void throwError(int errorCode) {
	try {
		// The thrown errorCode is always -4300; the raw code appears only in the cause's message.
		throw new CacheException(-4300, new Throwable(CipherUtil.decryptText("24B83C7076132D40D270E19B5CF46574CCDE3167") + errorCode));
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** Encrypts an in-memory value with the instance key and IV; throws on failure. */
	public final byte[] encrypt(byte[] plaintext) {
		CryptoResult er = CipherUtil.encrypt((byte) 3, (byte) 4, masterKey, ivBytes, plaintext);
		if (er.code != 0) throwError(er.code);
		return er.data;
	}


	/** @return hex-encoded MAC of {@code data} keyed by {@code keyBytes} */
	public static String computeHexMac(byte[] data, byte[] keyBytes) {
		CryptoResult cr = CipherUtil.mac((byte) 3, data, keyBytes);
		if (cr.code != 0) throwError(cr.code);
		return CipherUtil.toHex(cr.data);
	}

	/** Writes string content to internal storage with MODE_PRIVATE and forces fsync. */
	public final void writeFile(Context ctx, String content) {
	try {
		FileOutputStream outStream = null;
		try {
			outStream = ctx.openFileOutput(toFileName(cacheName), Context.MODE_PRIVATE);
			// openFileOutput replaces any existing file. Flush and fsync run before close, so the
			// data is on disk once this returns.
			outStream.write(content.getBytes());
		} finally {
			if (outStream != null) {
				try {
					try {
						outStream.flush();
						outStream.getFD().sync();
					} finally {
						outStream.close();
					}
				} catch (IOException e) { throw e; }
			}
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/** @return true if a persisted cache file exists for {@code cacheName} and is at least as long as a tag */
	public static boolean hasFile(String cacheName, Context ctx) {
		String[] files = ctx.fileList();
		for (String file : files) {
			String check = toFileName(cacheName);
			if (file.equals(check)) {
				String path = ctx.getFilesDir().getAbsolutePath() + "/" + check;
				File fileObj = new File(path);
				// File length is in bytes.
				if (fileObj.exists() && fileObj.length() >= TAG_PLAIN.length()) return true;
			}
		}
		return false;
	}

	// ========== Derived key paths ==========

	/** Concatenates 4 16-byte parts into 64 bytes of KDF material and derives a key without the keystore. */
	public final byte[] deriveKeyFromParts(String label, int iterations,
			byte[] p1, byte[] p2, byte[] p3, byte[] p4) {
		// Each part is expected to be 16 bytes, giving 64 bytes of KDF material.
		byte[] combined = new byte[64];
		System.arraycopy(p1, 0, combined, 0, p1.length);
		System.arraycopy(p2, 0, combined, 16, p2.length);
		System.arraycopy(p3, 0, combined, 32, p3.length);
		System.arraycopy(p4, 0, combined, 48, p4.length);
		return deriveKeyPlain(label, iterations, combined, false);
	}

	/**
	 * Derives a 32-byte key from the label and {@code contextBytes}; clears the label bytes. When {@code useKeystore}
	 * is set, the result is additionally MACed with the keystore key (package-name alias if {@code usePackageName}).
	 */
	public final byte[] deriveKeyWithOptions(String label, int iterations,
			byte[] contextBytes, boolean useKeystore, boolean usePackageName) {
		// A null label derives from an empty byte array. The label copy is cleared after use.
		byte[] s = (label != null) ? label.getBytes() : new byte[0];
		CryptoResult dr = CipherUtil.deriveKey((byte) 3, s, contextBytes, iterations, 32);
		CipherUtil.clearBytes(s);
		if (dr.code != 0) throwError(dr.code);
		byte[] result = dr.data;
		// With the keystore, the returned key is the keystore MAC of the 32 derived bytes. Those
		// bytes are cleared, and the result is an empty array if the alias is missing.
		return useKeystore ? macWithKeystore(result, true ? usePackageName : usePackageName) : result;
	}

	// Derivation using the alias derived from the cache name when the keystore is used.
	public final byte[] deriveKeyPlain(String label, int iterations, byte[] contextBytes, boolean useKeystore) {
		return deriveKeyWithOptions(label, iterations, contextBytes, useKeystore, false);
	}

	// ========== Parsing ==========

	/** Parses the serialized entry string into textEntries and hexEntries maps; resets both maps. */
	public final void loadEntries(String raw) {
	try {
		try {
			textEntries = new HashMap();
			hexEntries = new HashMap();
			// split treats the separators as regular expressions and drops trailing empty tokens.
			String[] entries = raw.split(ENTRY_SEPARATOR);
			// An empty string splits into a single empty token
			if (entries.length == 1 && entries[0].length() == 0) return;

			for (String entry : entries) {
				String[] fields = entry.split(FIELD_SEPARATOR);
				if (fields.length < 2) throw new CacheException(-4305);
				String key = fields[0];
				String value = fields[1];
				// Type 0 is text; any other type is treated as hex.
				byte type = Byte.parseByte(fields[2]);
				if (type == 0) {
					byte[] encrypted = encrypt(value.getBytes());
					textEntries.put(key, encrypted);
				} else {
					byte[] encrypted = encrypt(CipherUtil.fromHex(value));
					hexEntries.put(key, encrypted);
				}
			}
		}
		catch (Exception ohShit) {
			// Every parse error becomes -4305, the code the constructor's legacy retry depends on.
			throw new CacheException(-4305);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	// ========== Keystore ==========

	// Keystore availability probe: checks whether the key exists AND can actually produce a MAC.
	public final boolean hasKeystoreKey(boolean legacyFormat) {
		String alias = legacyFormat ? packageName : deriveAlias();
		try {
			KeyStore ks = KeyStore.getInstance(KEYSTORE_PROVIDER);
			ks.load(null);
			if (!ks.containsAlias(alias)) return false;
			// Verify the key can actually initialize and compute a MAC.
			macWithKeystore(new byte[32], legacyFormat);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// MACs data with the keystore key under the package-name or derived alias; returns an empty array if that key
	// does not exist. Always clears data.
	public final byte[] macWithKeystore(byte[] data, boolean usePackageName) {
	try {
		// Stays empty when the alias is absent.
		byte[] result = new byte[0];
		try {
			KeyStore ks = KeyStore.getInstance(KEYSTORE_PROVIDER);
			ks.load(null);
			String alias = usePackageName ? packageName : deriveAlias();
			if (ks.containsAlias(alias)) {
				SecretKey key = (SecretKey) ks.getKey(alias, null);
				Mac mac = Mac.getInstance(MAC_ALGORITHM);
				mac.init(key);
				result = mac.doFinal(data);
			}
		} catch (Exception e) {
			throw new CacheException(-4300);
		} finally {
			CipherUtil.clearBytes(data);
		}
		return result;
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

	/**
	 * The unchecked cast lets any Throwable leave without being declared. The return type lets
	 * callers write "throw sneakyThrow(t)".
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
