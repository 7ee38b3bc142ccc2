/*
 * Runs the metadata lookup by key hash code on the store's background thread. It completes the
 * future with the resulting cursor, which the waiting caller then reads and closes.
 */
package com.fenrero.android.streamdata.internal;

import android.database.Cursor;

import com.google.common.util.concurrent.SettableFuture;

public final class FindBucketTask implements Runnable {

    public int hashCode;

    public SettableFuture<Cursor> future;

    public SqlBucketStore store;

    public FindBucketTask(SqlBucketStore store, SettableFuture<Cursor> future, int hashCode) {
        this.store = store;
        this.future = future;
        this.hashCode = hashCode;
    }

    @Override
    public final void run() {
        Cursor result = store.queryByKeyHashCode(hashCode);
        future.set(result);
    }
}
