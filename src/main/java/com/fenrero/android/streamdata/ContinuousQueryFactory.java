package com.fenrero.android.streamdata;

/**
 * Proxy designed to simplify the creation of {@link ContinuousQueryController}
 */
public interface ContinuousQueryFactory
{
	/**
	 * @param query the query associated to the new {@link ContinuousQueryController}
	 * @return a new ContinousQueryController
	 */
	ContinuousQueryController newContinuousQueryController(Query query);
	
	/**
	 * Closes the factory and releases its associated resources. No other operation should be performed on the factory, and the {@link ContinuousQueryController} built with it. 
	 */
	void close();
}
