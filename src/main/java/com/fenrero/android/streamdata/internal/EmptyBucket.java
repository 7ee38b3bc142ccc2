/*
 * Bucket with no data: it rejects change sets, answers each new listener at once, and reports
 * revision -1 and an empty id.
 */
package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.internal.operation.ChangeSet;

public final class EmptyBucket implements  Bucket {

	@Override
	public void apply(ChangeSet changeSet, BucketListener listener) {
		throw new UnsupportedOperationException("Cannot apply changes to empty bucket");
	}

	@Override
	public void addListener(BucketListener listener){
		// Runs on the caller's thread, null data first, then onCleared.
		listener.onData(null);
		listener.onCleared();
	}

	@Override
	public int getRevision() {
		return -1;
	}
	@Override
	public String toString() {
		return "EMPTY BUCKET";
	}
	@Override
	public Bucket reset() {
		return Bucket.EMPTY;
	}

	@Override
	public String getId() {
		return "";
	}
}
