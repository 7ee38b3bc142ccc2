/*
 * Runnable that stop() posts to the controller's handler; when it runs, it tells each registered
 * callback that the sync status is now STOPPED.
 */
package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.ContinuousQueryController;

/** Notify listeners when controller is stopped. */
public final class StoppedNotifier implements Runnable {

    /** Continuous Query Controller Impl. */
    public ContinuousQueryControllerImpl controller;

    /**
     * @param aControllerImpl
     *            Controller.
     */
    public StoppedNotifier(ContinuousQueryControllerImpl aControllerImpl) {
        controller = aControllerImpl;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // Reads the controller's listener set only when run, so callbacks added or removed after
        // posting are included or skipped.
        for (ContinuousQueryController.Callback callback : ContinuousQueryControllerImpl.getListeners(controller)) {
            callback.continuousQuerySyncStatusChanged(controller, ContinuousQueryController.SyncStatus.STOPPED);
        }
    }

}
