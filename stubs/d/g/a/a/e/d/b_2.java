// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.d.b_2): a failure of the table cipher, with its code.
package d.g.a.a.e.d;

public class b_2 extends Exception {
    public final int a;

    public b_2(int code) {
        super("error " + code);
        this.a = code;
    }
}
