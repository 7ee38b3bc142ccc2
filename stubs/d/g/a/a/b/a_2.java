// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.b.a_2): the attributes of a parsed
// secure-channel message, as SecureBindingManager copies them.
package d.g.a.a.b;

public class a_2 {
    public byte a;
    public byte b;
    public byte c;
    public boolean d;
    public String e;
    public String f;
    public String g;
    public String h;
}
