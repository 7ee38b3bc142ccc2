// Stand-in for the Firebase analytics handle (obfuscated d.e.c.c.a_2, FirebaseAnalytics): points at the runtime
// that logs its events.
package d.e.c.c;

import d.e.b.a.a0.n9;

public class a_2 {
    public final n9 a;

    public a_2(n9 runtime) {
        this.a = runtime;
    }
}
