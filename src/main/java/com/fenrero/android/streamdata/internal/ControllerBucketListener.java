package com.fenrero.android.streamdata.internal;

import android.database.Cursor;

/** Forwards bucket events through the controller's handler. */
public final class ControllerBucketListener implements Bucket.BucketListener {

    /** Continuous Query Controller Impl. */
    public final ContinuousQueryControllerImpl controller;

    /**
     * @param aControllerImpl
     *            Continuous Query Controller Impl.
     */
    public ControllerBucketListener(ContinuousQueryControllerImpl aControllerImpl) {
        controller = aControllerImpl;
    }

    /** {@inheritDoc} */
    @Override
    public void onCleared() {
        // Registered in start() for bucket events outside an apply call. Data and clear events are
        // posted to the handler.
        ContinuousQueryControllerImpl.getHandler(controller).post(new SyncStatusNotifier(this));
    }

    /** {@inheritDoc} */
    @Override
    public void onData(Cursor aCursor) {
        ContinuousQueryControllerImpl.getHandler(controller).post(new DataChangedNotifier(this, aCursor));
    }

    /** {@inheritDoc} */
    @Override
    public void onError(Throwable aThrowable) { // NOPMD: PMD want us to have a log.
        // Errors go to the controller directly, and handleError ignores them once stopped.
        ContinuousQueryControllerImpl.forwardError(controller, aThrowable);
    }

}
