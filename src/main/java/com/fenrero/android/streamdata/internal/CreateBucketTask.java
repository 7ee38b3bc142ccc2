/*
 * Inserts a bucket's metadata row on the store's background thread and hands the new row id to a
 * waiting future. A serialization IOException becomes a null result, so the waiter is still
 * released.
 */
package com.fenrero.android.streamdata.internal;

import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.io.Serializable;

public final class CreateBucketTask implements Runnable {

    public String bucketUuid;

    public Serializable key;

    public SqlBucketStore store;

    public SettableFuture<Long> future;

    public CreateBucketTask(SqlBucketStore store, Serializable key, String bucketUuid, SettableFuture<Long> future) {
        this.store = store;
        this.key = key;
        this.bucketUuid = bucketUuid;
        this.future = future;
    }

    @Override
    public final void run() {
        Long result = null;
        try {
            result = store.insertBucketMetadata(key, bucketUuid);
        } catch (IOException e) {
            result = null;
        }
        // The future is completed on both paths; a null result makes getBucket fail its null
        // check.
        future.set(result);
    }
}
