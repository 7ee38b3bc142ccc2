/*
 * Listens for memory-trim callbacks. When the app's UI is hidden, it asks the tracker's dispatcher
 * to send pending hits, running the request on the tracker's executor.
 */
package app.tracking;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.RemoteException;

public class TrimMemoryDispatcher implements ComponentCallbacks2 {

    public final Tracker tracker;

    public TrimMemoryDispatcher(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // Dispatching runs as a task on the executor, so the callback itself returns at once.
            this.tracker.executor.submit(new Runnable() {
                @Override
                public void run() {
                    Logger.log("App's UI deactivated. Dispatching hits.");
                    Dispatcher dispatcher = tracker.dispatcher;
                    // Nothing is sent unless the dispatcher is ready. A RemoteException from the
                    // service is logged and dropped, so the task ends quietly.
                    if (dispatcher.isReady()) {
                        try {
                            dispatcher.service.dispatchPendingEvents();
                        } catch (RemoteException e) {
                            Logger.log("Error calling service to dispatch pending events", e);
                        }
                    }
                }
            });
        }
    }
}
