package com.fenrero.android.streamdata.internal;

/**
 * Updates the last read time of the given bucket.
 * 
 */
public final class BucketRefreshTask implements Runnable {

    /** the bucket cursor */
	public BucketImpl bucketCursor;

   	/**
     * BucketRefreshTask constructor
     * 
     * @param aBucket the bucket cursor
     */
	public BucketRefreshTask(BucketImpl aBucket) {
	    bucketCursor = aBucket;
    }

	/** {@inheritDoc} */
	@Override
	public void run() {
		// The stored bucket is passed as is, null included; this task does no checking of its own.
		BucketImpl.updateLastReadTime(bucketCursor);
	}
}
