/*
 * A lazily created singleton that turns a string into the lowercase hex MD5 of its UTF-8 bytes. If
 * the digest or the encoding is unavailable, it returns a random nine-character fallback instead.
 */
package app.support;

import app.util.text.format.MessageFormatter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class HashHelper {

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance.
     */
    public static volatile HashHelper instance;

    public static HashHelper getInstance() {
        if (instance == null) {
            synchronized (HashHelper.class) {
                // The second check inside the lock means two racing first calls still create only
                // one instance.
                if (instance == null) {
                    instance = new HashHelper();
                }
            }
        }
        return instance;
    }

    public String md5Hex(String inputString) {
        try {
            byte[] bytesOfMessage = inputString.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] thedigest = md.digest(bytesOfMessage);

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < thedigest.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1, 3) keeps the low two,
                // which preserves a leading zero. For example, byte 0x0A gives 10a and then 0a.
                // The 16 bytes of the digest give 32 characters.
                hexString.append(Integer.toHexString(0x0100 + (thedigest[i] & 0x00FF)).substring(1, 3));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        // Fallback: "aaa" followed by six random letters or digits
        StringBuilder builder = MessageFormatter.newBuilder("aaa");
        Random random = new Random();
        char[] chars = new char[6];
        int count = 6;
        // The post-decrement fills chars from index 5 down to 0. When count is 1 the test passes
        // and index 0 is written; the next test sees 0 and stops.
        while (count-- != 0) {
            // Produces code points 32 through 122, which covers ASCII printable characters up to
            // z.
            char ch = (char) (random.nextInt(91) + 32);
            if (Character.isLetter(ch) || Character.isDigit(ch)) {
                // Surrogate pairs are kept together; a lone one at the start is retried
                if (ch >= '\udc00' && ch <= '\udfff') {
                    if (count != 0) {
                        chars[count] = ch;
                        count--;
                        chars[count] = (char) (random.nextInt(128) + 55296);
                    } else {
                        count++;
                    }
                } else if (ch >= '\ud800' && ch <= '\udb7f') {
                    if (count != 0) {
                        chars[count] = (char) (random.nextInt(128) + 56320);
                        count--;
                        chars[count] = ch;
                    } else {
                        count++;
                    }
                } else if (ch < '\udb80' || ch > '\udbff') {
                    chars[count] = ch;
                } else {
                    count++;
                }
            } else {
                // A character that is neither a letter nor a digit undoes the decrement, so the
                // same index is drawn again.
                count++;
            }
        }
        return builder.append(new String(chars)).toString();
    }

}
