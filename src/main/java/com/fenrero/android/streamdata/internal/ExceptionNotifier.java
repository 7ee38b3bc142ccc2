package com.fenrero.android.streamdata.internal;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;

/** Notify the listeners when an exception is caught. */
public final class ExceptionNotifier implements Runnable {

    /** Continuous Query Controller Impl. */
    public ContinuousQueryControllerImpl controller;

    /** Exception Container. */
    public ExceptionContainer container;

    /**
     * @param aControllerImpl
     *            Controller.
     * @param aExceptionContainer
     *            Exception Container.
     */
    public ExceptionNotifier(ContinuousQueryControllerImpl aControllerImpl, ExceptionContainer aExceptionContainer) {
        controller = aControllerImpl;
        container = aExceptionContainer;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // Runs on the controller's handler thread. Each listener gets OUT_OF_SYNC, then the
        // exception. Adding or removing a listener from inside a callback while iterating this
        // HashSet throws ConcurrentModificationException.
        for (ContinuousQueryController.Callback callback : ContinuousQueryControllerImpl.getListeners(controller)) {
            callback.continuousQuerySyncStatusChanged(controller, ContinuousQueryController.SyncStatus.OUT_OF_SYNC);
            callback.continuousQueryExceptionCaught(controller, container);
        }
    }

}
