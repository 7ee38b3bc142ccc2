/*
 * Turns sync status changes from a ContinuousQueryController into four abstract hooks, and adds a
 * timeout. On OUT_OF_SYNC it schedules a TimeoutTask that calls didTimeout unless IN_SYNC or
 * STOPPED cancels it first. didTimeout therefore runs on this class's own scheduler thread, while
 * the other hooks run on whichever thread reports the status.
 */
package com.fenrero.android.streamdata;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ContinuousQueryCallback implements ContinuousQueryController.Callback 
{

	/**
	 * Both defaults are in milliseconds, matching the TimeUnit used when scheduling.
	 */
	public static final int DEFAULT_OUT_OF_SYNC_TIMEOUT = 30000;
	public static final int DEFAULT_START_TIMEOUT = 20000;
	
	public final ScheduledThreadPoolExecutor executor;
	public final int startTimeout;
	public final int outOfSyncTimeout;
	
	public ScheduledFuture timeoutFuture;

	public ContinuousQueryCallback()
	{
		this(DEFAULT_START_TIMEOUT, DEFAULT_OUT_OF_SYNC_TIMEOUT);
	}
	
	public ContinuousQueryCallback(final int aStartTimeout, final int aOutOfSyncTimeout)
	{
		this.startTimeout = aStartTimeout;
		this.outOfSyncTimeout = aOutOfSyncTimeout;
		// A single core thread that may exit after one second idle, so a callback with no pending
		// timeout keeps no live thread.
		this.executor = new ScheduledThreadPoolExecutor(1);
		this.executor.setKeepAliveTime(1, TimeUnit.SECONDS);
		this.executor.allowCoreThreadTimeOut(true);
	}
	
	@Override
	public void continuousQuerySyncStatusChanged(final ContinuousQueryController controller, final ContinuousQueryController.SyncStatus new_status)
	{
		switch (new_status)
		{
			case IN_SYNC:
			{
				if (timeoutFuture != null)
				{
					// cancel(false) lets an already running timeout finish rather than
					// interrupting it.
					timeoutFuture.cancel(false);
				}
				isSync();
				break;
			}
			case OUT_OF_SYNC:
			{
				// the first timeout uses the start delay, later ones the out-of-sync delay
				int timeout = ((timeoutFuture == null) ? startTimeout : outOfSyncTimeout);

				timeoutFuture = executor.schedule(new TimeoutTask(this), timeout, TimeUnit.MILLISECONDS);
				isOutOfSync();
				break;
			}
			case STOPPED:
			{
				if (timeoutFuture != null)
				{
					timeoutFuture.cancel(false);
				}
				didStop();
			}
		}
	}
	
	public abstract void isSync();
	
	public abstract void isOutOfSync();
	
	public abstract void didTimeout();

	public abstract void didStop();
}
