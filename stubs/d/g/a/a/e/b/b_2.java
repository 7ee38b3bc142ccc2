// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.b.b_2): a secure-storage failure, with its code.
package d.g.a.a.e.b;

public class b_2 extends Exception {
    public final int a;

    public b_2(int code, String message) {
        super(message);
        this.a = code;
    }
}
