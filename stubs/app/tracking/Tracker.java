// Stand-in for the Play-services analytics tracker: its dispatcher and the executor it runs work on.
package app.tracking;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tracker {
    public final Dispatcher dispatcher = new Dispatcher();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
