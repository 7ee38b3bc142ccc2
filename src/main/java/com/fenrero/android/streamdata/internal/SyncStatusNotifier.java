/*
 * Tells every callback registered for the listener's controller that the status is OUT_OF_SYNC.
 * The status is fixed, so this only ever reports loss of sync.
 */
package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.ContinuousQueryController;

public final class SyncStatusNotifier implements Runnable {

    public ControllerBucketListener query;

    public SyncStatusNotifier(ControllerBucketListener aQuery) {
        this.query = aQuery;
    }

    @Override
    public final void run() {
        for (final ContinuousQueryController.Callback listener
            : ContinuousQueryControllerImpl.getListeners(query.controller)) {
            listener.continuousQuerySyncStatusChanged(this.query.controller,
                ContinuousQueryController.SyncStatus.OUT_OF_SYNC);
        }
    }
}
