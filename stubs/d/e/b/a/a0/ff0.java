// Stand-in for a Cast SDK internal (obfuscated d.e.b.a.a0.ff0): tracks one sent media request and completes its callback.
package d.e.b.a.a0;

public class ff0 {
    public final long requestId;
    public final ef0 callback;

    public ff0(long requestId, ef0 callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    public void a(long requestId, int statusCode, Object result) {
        if (requestId == this.requestId && callback != null) {
            callback.a(requestId, statusCode, result);
        }
    }
}
