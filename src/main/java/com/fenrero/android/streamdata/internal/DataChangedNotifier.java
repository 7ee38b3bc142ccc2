/*
 * Gives the cursor to every callback registered for the listener's controller through
 * continuousQueryDataChanged. The cursor is passed on as it is and is not closed here.
 */
package com.fenrero.android.streamdata.internal;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public final class DataChangedNotifier implements Runnable {

    public ControllerBucketListener query;

    public Cursor cursor;

    public DataChangedNotifier(ControllerBucketListener aQuery, Cursor aCursor) {
        this.query = aQuery;
        this.cursor = aCursor;
    }

    @Override
    public final void run() {
        for (final ContinuousQueryController.Callback listener
            : ContinuousQueryControllerImpl.getListeners(query.controller)) {
            listener.continuousQueryDataChanged(this.query.controller, cursor);
        }
    }
}
