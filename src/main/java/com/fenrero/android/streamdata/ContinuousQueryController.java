package com.fenrero.android.streamdata;

import android.database.Cursor;

import com.fenrero.android.exception.ExceptionContainer;

/**
 * Runs one continuous query: the server streams its rows as change sets into a local bucket, and
 * the listeners get the bucket's rows and the sync status.
 */
public interface ContinuousQueryController
{
	/** Sync status of a controller. */
	enum SyncStatus
	{
		STOPPED,
		IN_SYNC,
		OUT_OF_SYNC
	}

	/** Listener of a controller, called on the controller's handler thread. */
	interface Callback
	{
		void continuousQueryDataChanged(ContinuousQueryController controller, Cursor cursor);

		void continuousQuerySyncStatusChanged(ContinuousQueryController controller, SyncStatus status);

		void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer exception);
	}

	boolean addListener(Callback aCallback);

	boolean removeListener(Callback aCallback);

	Query getQuery();

	SyncStatus getStatus();

	void start();

	void stop();
}
