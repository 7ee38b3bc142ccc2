// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.b.a_2): a named store of byte entries, kept
// in private preferences as hex and written when persisted. The fingerprint it is opened with must match the one
// it was last persisted with.
package d.g.a.a.e.b;

import android.content.Context;
import android.content.SharedPreferences;

import crypto.CipherUtil;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final String FINGERPRINT = "#fingerprint";
    private final String name;
    private final Map<String, byte[]> entries = new HashMap<>();

    /**
     * This stub never uses iterations and keeps each entry as plain hex in private preferences,
     * whereas the SDK's storage uses the iteration count together with the fingerprint to derive
     * the key that encrypts its contents.
     */
    public a_2(String name, String fingerprint, int iterations, Context context) throws b_2 {
        if (name == null || fingerprint == null || context == null) {
            throw new b_2(-4300, "invalid storage parameters");
        }
        this.name = name;
        SharedPreferences prefs = prefs(context);
        String stored = prefs.getString(FINGERPRINT, null);
        if (stored != null && !stored.equals(fingerprint)) {
            throw new b_2(-4304, "fingerprint does not match");
        }
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!FINGERPRINT.equals(entry.getKey())) {
                entries.put(entry.getKey(), CipherUtil.fromHex((String) entry.getValue()));
            }
        }
    }

    public boolean b(String key) {
        return entries.containsKey(key);
    }

    public byte[] c(String key) throws b_2 {
        if (!entries.containsKey(key)) {
            throw new b_2(-4312, "no entry " + key);
        }
        return entries.get(key);
    }

    public void a(String key, byte[] value) throws b_2 {
        if (key == null || key.startsWith("#")) {
            throw new b_2(-4301, "invalid key");
        }
        entries.put(key, value);
    }

    public void a(String fingerprint, int iterations, Context context) throws b_2 {
        if (fingerprint == null || context == null) {
            throw new b_2(-4300, "invalid storage parameters");
        }
        SharedPreferences.Editor editor = prefs(context).edit().clear().putString(FINGERPRINT, fingerprint);
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            if (entry.getValue() != null) {
                editor.putString(entry.getKey(), CipherUtil.toHex(entry.getValue()));
            }
        }
        editor.commit();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("secure_storage_" + name, Context.MODE_PRIVATE);
    }
}
