package com.fenrero.android.streamdata.internal;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.internal.operation.ChangeSet;

/**
 * A continuous query response: query identifier, bucket id and change set.
 * 
 */
public class ContinuousResponse {

    public Integer identifier;
    public ChangeSet changeSet;
    public String bucketId;

  /**
   * Leaves every field null; the null checks of the other constructor do not apply here.
   */
  public ContinuousResponse() {
    super();
    }

	public ContinuousResponse(int identifier, String aBucketId, ChangeSet aChangeSet) {
		super();
		// Bucket id and change set must be non-null. The identifier is a primitive here, so it is
		// never null through this constructor, though setIdentifier accepts null.
		Preconditions.checkNotNull(aBucketId, "aBucketId cannot be null");
		Preconditions.checkNotNull(aChangeSet, "aChangeSet cannot be null");
		this.identifier = identifier;
		this.bucketId = aBucketId;
		this.changeSet = aChangeSet;
	}

	/**
	 * @return the bucketId
	 */
	public String getBucketId() {
		return bucketId;
	}

	/**
	 * @return the changeset
	 */
	public ChangeSet getChangeSet() {
		return changeSet;
	}

	/**
	 * @return the query identifier
	 */
	public Integer getIdentifier() {
		return identifier;
	}

	/**
	 * @param aBucketId
	 *            the bucketId to set
	 */
	public void setBucketId(String aBucketId) {
		bucketId = aBucketId;
	}

	/**
	 * @param aChangeSet
	 *            the changeset to set
	 */
	public void setChangeSet(ChangeSet aChangeSet) {
		changeSet = aChangeSet;
	}

	/**
	 * @param anIdentifier the identifier to set
	 */
	public void setIdentifier(Integer anIdentifier) {
		identifier = anIdentifier;
	}

	@Override
	public String toString() {
		return new StringBuilder("ContinuousResponse [identifier=").append(identifier)
				.append(", bucketId=").append(bucketId)
				.append(", changeSet=").append(changeSet)
				.append("]").toString();
	}

}
