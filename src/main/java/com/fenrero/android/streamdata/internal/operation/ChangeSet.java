package com.fenrero.android.streamdata.internal.operation;

import java.util.List;

/**
 * <p>
 * Contains the set of modification to be performed at the given revision of the bucket.
 * </p>
 * 
 */
public interface ChangeSet {

	/**
	 * @return the list of {@link Modification}s to perform.
	 */
	List<Modification> getModifications();

	/**
	 * Get the bucket revision of those modifications.
	 * 
	 * @return the bucket revision
	 */
	int getRevision();
}
