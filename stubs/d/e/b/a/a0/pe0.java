// Stand-in for a Cast SDK internal (obfuscated d.e.b.a.a0.pe0): a message channel with the dispatcher it reports to; a() resets it.
package d.e.b.a.a0;

public abstract class pe0 {
    public df0 c;

    public void a() {
    }
}
