// Stand-in for the soft-token SDK's secure-channel parse result (renamed into this package): a return code with
// the parsed attributes, or with the cause of a failure.
package app.crypto.result;

public class h {
    public final int a;
    public final d.g.a.a.b.a_2 b;
    public final Object c;

    public h(int code) {
        this(code, null, null);
    }

    public h(int code, d.g.a.a.b.a_2 attributes) {
        this(code, attributes, null);
    }

    public h(int code, Object cause) {
        this(code, null, cause);
    }

    private h(int code, d.g.a.a.b.a_2 attributes, Object cause) {
        this.a = code;
        this.b = attributes;
        this.c = cause;
    }
}
