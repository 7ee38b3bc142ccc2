// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.c.f.a_2): the outcome of parsing a
// secure-channel message: a code (0 on success), the failure cause, the message.
package d.g.a.a.e.c.f;

public class a_2 {
    private final int code;
    public final Object b;
    public final d.g.a.a.e.c.g.a_2 c;

    public a_2(int code, Object cause, d.g.a.a.e.c.g.a_2 message) {
        this.code = code;
        this.b = cause;
        this.c = message;
    }

    public int a() {
        return code;
    }
}
