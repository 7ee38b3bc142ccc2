package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Notify the synchronisation status change to the registered {@link ContinuousQueryController.Callback}s.
 */
public final class FirstSyncStatusNotifier implements Runnable {

    /** the sync bucket listener that launched the runnable */
    public SyncBucketListener query;

    /** the sync status */
    public ContinuousQueryController.SyncStatus status;

    /**
     * FirstSyncStatusNotifier constructor
     * 
     * @param aQuery the sync bucket that launched the runnable
     * @param aStatus the status
     */
    public FirstSyncStatusNotifier(final SyncBucketListener aQuery, final ContinuousQueryController.SyncStatus aStatus) {
        query = aQuery;
        status = aStatus;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // Listeners are fetched when the task runs, not when it is created, so a listener added
        // after posting still hears this status.
        for (ContinuousQueryController.Callback listener : ContinuousQueryControllerImpl.getListeners(query.controller)) {
            // Listeners hear the status only while query.firstSync is true; otherwise the change
            // is dropped, not deferred.
            if(query.firstSync) {
				listener.continuousQuerySyncStatusChanged(query.controller, status);
			}
        }
    }
}
