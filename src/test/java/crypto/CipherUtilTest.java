/*
 * Exercises CipherUtil's encrypt, decrypt and deriveKey, each returning a CryptoResult with a code
 * and data. The fixed key of 32 bytes and the 16-byte IV are given in hex.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CipherUtilTest {

    private static final byte[] KEY = CipherUtil.fromHex("000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F");
    private static final byte[] IV = CipherUtil.fromHex("F0E0D0C0B0A090807060504030201000");

    @Test
    public void aesCbcAndCtrRoundTrip() {
        // The text is 32 bytes, a multiple of 16, so it passes the length check that the 15-byte
        // case below fails.
        byte[] block = "sixteen byte msgsixteen byte msg".getBytes(StandardCharsets.UTF_8);
        CryptoResult cbc = CipherUtil.encrypt((byte) 3, (byte) 2, KEY, IV, block);
        assertEquals(0, cbc.code);
        assertFalse(Arrays.equals(block, cbc.data));
        assertArrayEquals(block, CipherUtil.decrypt((byte) 3, (byte) 2, KEY, IV, cbc.data).data);

        // substring(3) drops three characters from the 32-character text, leaving 29 bytes. The
        // ciphertext in this mode must also be 29 bytes.
        byte[] odd = "not a multiple of the block size".substring(3).getBytes(StandardCharsets.UTF_8);
        CryptoResult ctr = CipherUtil.encrypt((byte) 3, (byte) 4, KEY, IV, odd);
        assertEquals(odd.length, ctr.data.length);
        assertArrayEquals(odd, CipherUtil.decrypt((byte) 3, (byte) 4, KEY, IV, ctr.data).data);
    }

    @Test
    public void unalignedDataAndMissingIvAreRejected() {
        // Bad input comes back as a negative code in the result, not as an exception.
        assertEquals(-4206, CipherUtil.encrypt((byte) 3, (byte) 2, KEY, IV, new byte[15]).code);
        assertEquals(-4232, CipherUtil.encrypt((byte) 3, (byte) 4, KEY, null, new byte[16]).code);
    }

    @Test
    public void deriveKeyIsPbkdf2WithHmacSha256() {
        // Uses two iterations and 32 output bytes. toHex returns upper-case digits, as the
        // expected string shows.
        CryptoResult key = CipherUtil.deriveKey((byte) 3, "password".getBytes(StandardCharsets.US_ASCII),
                "salt".getBytes(StandardCharsets.US_ASCII), 2, 32);
        assertEquals("AE4D0C95AF6B46D32D0ADFF928F06DD02A303F8EF3C251DFD6E2D85A95474C43", CipherUtil.toHex(key.data));
    }
}
