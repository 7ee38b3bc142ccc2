package com.fenrero.android.streamdata.internal.operation;

import com.google.common.base.Preconditions;

import app.util.text.format.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Default ChangeSetImpl implementation.
 * 
 */
public final class ChangeSetImpl implements ChangeSet {
	/** the list of modifications */
	public final List<Modification> modifications;

	/** the bucket revision of the returned modifications */
	public int revision;

	/**
	 * ChangeSetImpl constructor
	 */
	public ChangeSetImpl() {
		modifications = new ArrayList<Modification>();
		// -1 means no revision set; EmptyBucket reports the same value.
		revision = -1;
	}

	/**
	 * ChangeSetImpl constructor
	 * 
	 * @param aRevision the bucket revision
	 * @param aModifications the modifications
	 */
	public ChangeSetImpl(int aRevision, List<Modification> aModifications) {
		// The list is owned here; setModifications copies the entries, so later changes to the
		// caller's list are not seen.
		modifications = new ArrayList<Modification>();
		revision = aRevision;
		setModifications(aModifications);
	}

	/** {@inheritDoc} */
	@Override
	public List<Modification> getModifications() {
		// Returns the live internal list; changes through it alter this change set.
		return modifications;
	}

	/** {@inheritDoc} */
	@Override
	public int getRevision() {
		return revision;
	}

	/**
	 * Replaces the modifications with the given ones.
	 */
	public void setModifications(List<Modification> aModifications) {
		Preconditions.checkNotNull(aModifications, "aModifications must not be null");
		// The list is cleared before copying, so passing getModifications() itself leaves it
		// empty.
		modifications.clear();
		modifications.addAll(aModifications);
	}

	/**
	 * Sets the bucket revision.
	 */
	public void setRevision(int aRevision) {
		revision = aRevision;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return MessageFormatter.newBuilder("ChangeSetImpl [revision=").append(revision).append(", modifications=").append(modifications).append("]").toString();
	}
}
