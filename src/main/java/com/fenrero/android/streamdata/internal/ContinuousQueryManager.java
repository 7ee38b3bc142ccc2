package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Keeps track of the running controllers of a factory.
 */
public interface ContinuousQueryManager
{
	void register(ContinuousQueryController aQueryController);

	void unregister(ContinuousQueryController aQueryController);
}
