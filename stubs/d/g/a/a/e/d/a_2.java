// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.d.a_2): the table cipher in CTR mode,
// answered by the app's own copy (app.crypto.ctr.CtrCipher, built on its tables).
package d.g.a.a.e.d;

import app.crypto.ctr.CtrCipher;
import app.crypto.tables.LookupTables;
import crypto.CryptoResult;

public final class a_2 {
    private a_2() {
    }

    public static byte[] a(byte algorithm, byte mode, LookupTables tables, byte[] iv, byte[] data) throws b_2 {
        if (algorithm != 3) {
            throw new b_2(-4201);
        }
        if (mode != 4) {
            throw new b_2(-4202);
        }
        CryptoResult result = CtrCipher.encrypt(iv, data);
        if (result.code != 0) {
            throw new b_2(result.code);
        }
        return result.data;
    }
}
