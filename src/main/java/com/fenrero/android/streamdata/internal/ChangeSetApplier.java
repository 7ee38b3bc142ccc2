package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.internal.operation.ChangeSet;

/**
 * Apply the given change set and notify the callback.
 */
public final class ChangeSetApplier implements Runnable {

    /** the bucket cursor*/
	public BucketImpl bucketCursor;

    /** The continuous query guarded action*/
    public Bucket.BucketListener callback;

    /** the change set to apply */
    public ChangeSet changeSet;


    /**
     * ChangeSetApplier constructor
     * 
     * @param aBucket the bucket cursor to update
     * @param aChangeSet the change set to apply  
     * @param aCallback the continuous query guarded action
     */
    public ChangeSetApplier(BucketImpl aBucket, final ChangeSet aChangeSet, Bucket.BucketListener aCallback) {
        bucketCursor = aBucket;
        changeSet = aChangeSet;
        callback = aCallback;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        try {
            long remaining = bucketCursor.applyChangeSet(changeSet);
            // onData fires only when applyChangeSet reports rows remaining; with zero the listener
            // gets onCleared alone.
            if (remaining > 0) {
                callback.onData(bucketCursor.query2());
            }
            callback.onCleared();
        } catch (Exception exception) {
            // Any exception from applying, querying or the listener calls lands here, and
            // onCleared is then skipped.
            callback.onError(exception);
        }
    }
}
