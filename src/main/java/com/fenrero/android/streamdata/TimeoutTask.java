package com.fenrero.android.streamdata;

/**
 * Runnable dedicated to call the {@link ContinuousQueryCallback#didTimeout()} callback.
 */
public final class TimeoutTask implements Runnable
{
	public ContinuousQueryCallback callback;
	
	public TimeoutTask(ContinuousQueryCallback aCallback)
	{
		this.callback = aCallback;
	}
	
	@Override
	public final void run()
	{
		this.callback.didTimeout();
	}
}
