// Stand-in for a Cast SDK internal (obfuscated d.e.b.a.a0.ef0): the callback of one media request, told its request id, status
// code and result.
package d.e.b.a.a0;

public abstract class ef0 {
    public abstract void a(long requestId, int statusCode, Object result);
}
