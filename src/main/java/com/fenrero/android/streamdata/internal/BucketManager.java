package com.fenrero.android.streamdata.internal;

import java.io.Serializable;
import java.util.concurrent.ExecutionException;

/**
 * Provides the buckets used by the {@link ContinuousQueryFactoryImpl}.
 */
public interface BucketManager {
	/**
     * Gets the bucket for the given key and bucket id.
     * 
     * @param aKey the continuous query key
     * @param aBucketId the bucket id
     * @return the bucket
     * 
     * @throws ExecutionException 
     * @throws InterruptedException 
     */
    Bucket getBucket(final Serializable aKey, final String aBucketId )  throws InterruptedException, ExecutionException;

    /**
     * Called from the factory's close.
     */
    void close();

	/**
	 * Called by the factory once no controller is registered.
	 */
	void releaseAll();

	Bucket getBucket(Serializable aKey);
}
