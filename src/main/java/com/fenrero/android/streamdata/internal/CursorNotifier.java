package com.fenrero.android.streamdata.internal;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Notify the cursor change to the registered {@link ContinuousQueryController.Callback}s
 */
public final class CursorNotifier implements Runnable {

    /** the sync bucket listener that launched the runnable */
    public SyncBucketListener query;
    /** the cursor to send */
    public Cursor cursor;

    /**
     * CursorNotifier constructor
     * 
     * @param aQuery the sync bucket that launched the runnable
     * @param aCursor the cursor to send
     */
    public CursorNotifier(final SyncBucketListener aQuery, final Cursor aCursor) {
        query = aQuery;
        cursor = aCursor;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // Every listener receives the same Cursor instance, so one listener moving or closing it
        // affects the others.
        for (ContinuousQueryController.Callback listener : ContinuousQueryControllerImpl.getListeners(query.controller)) {
            listener.continuousQueryDataChanged(query.controller, cursor);
        }
    }
}
