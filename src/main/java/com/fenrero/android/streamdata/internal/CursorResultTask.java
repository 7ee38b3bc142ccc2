package com.fenrero.android.streamdata.internal;

import android.database.Cursor;

/**
 * notify the callback with query result
 */
public final class CursorResultTask implements Runnable {

    /** the bucket cursor*/
	public BucketImpl bucketCursor;

    /** The continuous query guarded action*/
    public Bucket.BucketListener callback;

    /**
     * CursorResultTask constructor
     * 
     * @param aBucket the bucket cursor to query
     * @param aCallback the continuous query guarded action
     */
	public CursorResultTask(BucketImpl aBucket, Bucket.BucketListener aCallback) {
        bucketCursor = aBucket;
        callback = aCallback;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        try {
            Cursor result = bucketCursor.query2();
            // onData always comes before onCleared; an exception from the query or from onData
            // skips onCleared and goes to onError.
            callback.onData(result);
            callback.onCleared();
        } catch (Exception exception) {
            callback.onError(exception);
        }
    }
}
