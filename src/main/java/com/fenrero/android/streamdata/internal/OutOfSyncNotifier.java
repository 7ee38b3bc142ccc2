package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Notify the out of sync status change to the registered {@link ContinuousQueryController.Callback}s
 */
public final class OutOfSyncNotifier implements Runnable {
	/** trigger */
	public ContinuousQueryControllerImpl.ClientChannelStateReceiver trigger;

	/**
	 * OutOfSyncNotifier constructor
	 * 
	 * @param aTrigger
	 *            trigger
	 */
	public OutOfSyncNotifier(final ContinuousQueryControllerImpl.ClientChannelStateReceiver aTrigger) {
		trigger = aTrigger;
	}

	/** {@inheritDoc} */
	@Override
	public void run() {
		// Listeners are fetched when the task runs, not when it is created.
		for (ContinuousQueryController.Callback listener : ContinuousQueryControllerImpl.getListeners(trigger.controller)) {
			// Sent to every listener with no firstSync check, unlike FirstSyncStatusNotifier.
			listener.continuousQuerySyncStatusChanged(trigger.controller, ContinuousQueryController.SyncStatus.OUT_OF_SYNC);
		}
	}
}
