package com.fenrero.android.streamdata.internal.operation;

import java.util.Map;

/**
 * <p>
 * A modification on a bucket defined by a type and its properties.
 * </p>
 * 
 */
public interface Modification {
	/**
	 * The Type of modification performed on the bucket
	 */
	enum ModificationType {
		/**
		 * ModificationImpl stores types as ordinals, UNKNOWN being 0, so reordering these changes
		 * what stored ints mean.
		 */
		UNKNOWN, INSERT, UPDATE, DELETE, CREATE_TABLE;
	}

	/**
	 * @return the type of modification performed
	 */
	int getType();

	/**
	 * Get the element identifier.
	 * 
	 * @return the element identifier.
	 */
	int getIdentifier();

	/**
	 * @return the properties of the modification
	 */
	Map<String, Object> getProperties();

}
