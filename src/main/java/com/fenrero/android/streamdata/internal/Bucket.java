package com.fenrero.android.streamdata.internal;

import android.database.Cursor;

import com.fenrero.android.streamdata.internal.operation.ChangeSet;

/**
 * The structure that will actually contain the result set.
 * 
 */
public interface Bucket {
    /** Empty bucket. */
    Bucket EMPTY = new EmptyBucket();

    /** Bucket listener. */
    public interface BucketListener {// NOPMD

        /** The bucket has been cleared. */
        void onCleared();

        /**
         * The bucket has changed.
         * 
         * @param aCursor
         *            Cursor.
         */
        void onData(Cursor aCursor);

        /**
         * An error occurred.
         * 
         * @param aThrowable
         *            Throwable to forward.
         */
        void onError(Throwable aThrowable);
    }

    /**
     * Apply a given changeset
     * 
     * @param aChangeSet
     *            the change set to convert and apply
     * @param listener
     *            listener notified of the result
     */
    void apply(ChangeSet aChangeSet, BucketListener listener);

    /**
     * Resets the bucket.
     * 
     * @return the reset bucket
     */
    Bucket reset();

    String getId();

    int getRevision() ;

	public void addListener(BucketListener listener);
}
