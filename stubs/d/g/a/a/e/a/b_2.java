// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.a.b_2): a failure to compute a device fingerprint.
package d.g.a.a.e.a;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
