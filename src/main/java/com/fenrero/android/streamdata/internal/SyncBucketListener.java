package com.fenrero.android.streamdata.internal;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Bucket listener used while applying a change set; posts notifications through the controller's handler.
 * 
 */
public final class SyncBucketListener implements Bucket.BucketListener {

    /** Continuous Query Controller Impl. */
    public final ContinuousQueryControllerImpl controller;

    /** Is it the first sync ? */
    public final boolean firstSync;

    /**
     * @param aControllerImpl
     *            Controller.
     * @param aFirstSync
     *            first sync.
     */
    public SyncBucketListener(ContinuousQueryControllerImpl aControllerImpl, boolean aFirstSync) {
        // Receives force from onResponse, which is true only for the first response after
        // OUT_OF_SYNC.
        controller = aControllerImpl;
        firstSync = aFirstSync;
    }

    /** {@inheritDoc} */
    @Override
    public void onCleared() {
        // get the current status
        final ContinuousQueryController.SyncStatus status = ContinuousQueryControllerImpl.currentStatus(controller);
        // notify listeners for synchronization status
        ContinuousQueryControllerImpl.getHandler(controller).post(new FirstSyncStatusNotifier(this, status));
    }

    /** {@inheritDoc} */
    @Override
    public void onData(final Cursor aCursor) {
        // notify listeners of the new data
        ContinuousQueryControllerImpl.getHandler(controller).post(new CursorNotifier(this, aCursor));
    }

    /** {@inheritDoc} */
    @Override
    public void onError(Throwable aThrowable) { // NOPMD: PMD wants us to have a log
        // forward exception to the controller
        ContinuousQueryControllerImpl.forwardError(controller, aThrowable);
    }

}
