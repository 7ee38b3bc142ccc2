// Stand-in for the soft-token / secure-binding SDK (obfuscated d.g.a.a.e.c.g.a_2): a secure-channel message's fields,
// in record order.
package d.g.a.a.e.c.g;

public class a_2 {
    public String a;
    public byte b;
    public byte c;
    public byte d;
    public boolean e;
    public String f;
    public String g;
    public String h;
    public String i;
}
