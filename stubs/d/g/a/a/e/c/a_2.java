// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.c.a_2), its byte and message utilities,
// answered by the app's own copies in crypto.CipherUtil.
package d.g.a.a.e.c;

import crypto.CipherUtil;
import crypto.record.FingerprintRecord;
import crypto.result.ParseResult;

public final class a_2 {
    private a_2() {
    }

    public static byte[] a(String hex) {
        return CipherUtil.fromHex(hex);
    }

    public static String a(byte[] bytes) {
        return CipherUtil.toHex(bytes);
    }

    public static void c(byte[] bytes) {
        CipherUtil.clearBytes(bytes);
    }

    public static d.g.a.a.e.c.f.a_2 e(String message) {
        ParseResult result = CipherUtil.parseRecord(message);
        if (result.code != 0) {
            return new d.g.a.a.e.c.f.a_2(result.code, result.data, null);
        }
        FingerprintRecord record = (FingerprintRecord) result.data;
        d.g.a.a.e.c.g.a_2 fields = new d.g.a.a.e.c.g.a_2();
        fields.a = record.rawHex;
        fields.b = record.version;
        fields.c = record.type;
        fields.d = record.flag;
        fields.e = record.flagIsOne;
        fields.f = record.serialNumber;
        fields.g = record.headerHex;
        fields.h = record.bodyHex;
        fields.i = record.trailerHex;
        return new d.g.a.a.e.c.f.a_2(0, null, fields);
    }
}
