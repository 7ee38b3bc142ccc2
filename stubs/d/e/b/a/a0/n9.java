// Stand-in for the Firebase/measurement runtime singleton (obfuscated d.e.b.a.a0.n9): holds the app's analytics
// handle and an event log that keeps the events logged; nothing is sent anywhere.
package d.e.b.a.a0;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class n9 {
    private static n9 instance;

    public final Context context;
    public final d.e.c.c.a_2 i;
    private final EventLog events = new EventLog();

    private n9(Context context) {
        this.context = context;
        this.i = new d.e.c.c.a_2(this);
    }

    public static synchronized n9 a(Context context) {
        if (instance == null) {
            instance = new n9(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public EventLog x() {
        return events;
    }

    public static final class EventLog {
        public final List<String> names = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();

        public synchronized void a(String name, Bundle bundle) {
            names.add(name);
            params.add(bundle);
        }
    }
}
