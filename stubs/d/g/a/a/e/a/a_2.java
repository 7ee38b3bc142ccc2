// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.a.a_2): the device fingerprint, a SHA-256
// over the request's data and the device attributes it asks for.
package d.g.a.a.e.a;

import android.os.Build;
import android.provider.Settings;

import app.device.id.c_2;
import crypto.CipherUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class a_2 {
    private a_2() {
    }

    public static String a(c_2 request) throws b_2 {
        if (request.a == null || request.b == null) {
            throw new b_2("missing fingerprint data");
        }
        StringBuilder sb = new StringBuilder(request.a);
        if (request.c) {
            sb.append('|').append(Settings.Secure.getString(request.b.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        if (request.d) {
            sb.append('|').append(Build.FINGERPRINT);
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return CipherUtil.toHex(digest.digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new b_2(e.getMessage());
        }
    }
}
