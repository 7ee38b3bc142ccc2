// Stand-in for a Cast SDK internal (obfuscated d.e.b.a.a0.cf0, the media control channel): holds the receiver's media state and
// the pending request trackers. It has no transport to a receiver, so every send fails with an IOException.
package d.e.b.a.a0;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class cf0 extends pe0 {
    public static final String A = "urn:x-cast:com.google.cast.media";

    /** Session id of the receiver application. */
    public String b;
    /** Clock time of the last status. */
    public long i;
    public MediaStatus j_2;
    public MediaInfo mediaInfo;
    public final List<ff0> k = new ArrayList<>();
    public a_2 l;
    public final Clock e = new Clock();

    public abstract static class a_2 {
        public abstract void a();
    }

    public static class b_2 extends Exception {
        public b_2(String message) {
            super(message);
        }
    }

    public static class Clock {
        public long b() {
            return SystemClock.elapsedRealtime();
        }
    }

    public MediaInfo c() {
        return mediaInfo;
    }

    @Override
    public void a() {
        k.clear();
    }

    public void a(ef0 callback) throws IOException {
        send();
    }

    public void a(ef0 callback, long position, int resumeState, JSONObject customData) throws IOException, b_2 {
        send();
    }

    public void a(ef0 callback, int jump, long position, Object items, int repeatMode, Integer startIndex, JSONObject customData)
            throws IOException, b_2 {
        send();
    }

    public void a(ef0 callback, JSONObject customData) throws IOException, b_2 {
        send();
    }

    public void b(ef0 callback, JSONObject customData) throws IOException, b_2 {
        send();
    }

    public void a(ef0 callback, long[] itemIds) throws IOException, b_2 {
        send();
    }

    private void send() throws IOException {
        throw new IOException("no Cast receiver connected");
    }
}
