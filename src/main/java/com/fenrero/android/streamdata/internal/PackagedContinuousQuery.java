/*
 * Bundles a query's string and parameters with the client's query identifier, bucket id and bucket
 * revision into the payload of a start message. The constructor takes these from the Query and the
 * caller, and fixes the protocol version to the shared default. equals and hashCode use the same
 * six fields and leave out the protocol version. Because the setters change those fields, an
 * instance's hash code changes if it is mutated after being placed in a hash-based collection.
 */
package com.fenrero.android.streamdata.internal;

import com.fenrero.android.streamdata.Query;

import java.util.List;
import java.util.Map;

/** A continuous query as sent in a start message. */
public final class PackagedContinuousQuery {

    /** Protocol version. */
    public static final int[] DEFAULT_PROTOCOL_VERSION = new int[] { 1, 0 };

    // ------------------------
    // Object
    // ------------------------
    /** The query string. */
    public String queryString;

    /** Positional parameters. */
    public List positionalParameters;

    /** Named parameters. */
    public Map namedParameters;

    // ------------------------
    // Client
    // ------------------------
    /** Query identifier. */
    public Integer identifier;

    /** Bucket id. */
    public String bucketId;

    /** Bucket revision. */
    public Integer revision;

    // ------------------------
    // Protocol
    // ------------------------
    /** The stream data protocol version. */
    public final int[] streamDataProtocolVersion;

    /**
     * aQuery must not be null, because it is dereferenced at once. The list and map are stored
     * exactly as the Query getters return them. The identifier and revision may be null.
     */
    public PackagedContinuousQuery(Query aQuery, Integer aQueryIdentifier, String aBucketId, Integer aRevision) {
        super();
        queryString = aQuery.getQueryString();
        positionalParameters = aQuery.getPositionalParameters();
        namedParameters = aQuery.getNamedParameters();
        identifier = aQueryIdentifier;
        bucketId = aBucketId;
        revision = aRevision;
        // Every instance references the same DEFAULT_PROTOCOL_VERSION array object, not a copy.
        streamDataProtocolVersion = DEFAULT_PROTOCOL_VERSION;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean equals(Object aObj) {
        if (this == aObj)
            return true;
        if (aObj == null)
            return false;
        // The getClass comparison means only objects of exactly this class can be equal.
        if (getClass() != aObj.getClass())
            return false;
        PackagedContinuousQuery other = (PackagedContinuousQuery) aObj;
        // Each field is compared in a null-safe way: two nulls match, and a null never matches a
        // non-null. Example: two packages that differ only in revision, 3 versus 4, are unequal.
        if (bucketId == null) {
            if (other.bucketId != null)
                return false;
        } else if (!bucketId.equals(other.bucketId))
            return false;
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        // Map and List equality compare contents, so parameter collections that are distinct but
        // hold equal entries still match.
        if (namedParameters == null) {
            if (other.namedParameters != null)
                return false;
        } else if (!namedParameters.equals(other.namedParameters))
            return false;
        if (positionalParameters == null) {
            if (other.positionalParameters != null)
                return false;
        } else if (!positionalParameters.equals(other.positionalParameters))
            return false;
        if (queryString == null) {
            if (other.queryString != null)
                return false;
        } else if (!queryString.equals(other.queryString))
            return false;
        if (revision == null) {
            if (other.revision != null)
                return false;
        } else if (!revision.equals(other.revision))
            return false;
        return true;
    }

    /**
     * @return the bucketId
     */
    public final String getBucketId() {
        return bucketId;
    }

    /**
     * @return the identifier
     */
    public final Integer getIdentifier() {
        return identifier;
    }

    /**
     * @return the namedParameters
     */
    public final Map getNamedParameters() {
        return namedParameters;
    }

    /**
     * @return the positionalParameters
     */
    public final List getPositionalParameters() {
        return positionalParameters;
    }

    /**
     * @return the queryString
     */
    public final String getQueryString() {
        return queryString;
    }

    /**
     * @return the revision
     */
    public final Integer getRevision() {
        return revision;
    }

    /**
     * @return the streamDataProtocolVersion
     */
    public final int[] getStreamDataProtocolVersion() {
        // Returns the shared array itself, so writes to it are visible to every instance.
        return streamDataProtocolVersion;
    }

    /** {@inheritDoc} */
    @Override
    public final int hashCode() {
        // Combines the same six fields as equals, in the same order, so equal objects get equal
        // hashes. A null field contributes 0; for example, with all fields null the result is 31^6
        // = 887503681. Real hashes overflow and wrap as int arithmetic does.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bucketId == null) ? 0 : bucketId.hashCode());
        result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
        result = prime * result + ((namedParameters == null) ? 0 : namedParameters.hashCode());
        result = prime * result + ((positionalParameters == null) ? 0 : positionalParameters.hashCode());
        result = prime * result + ((queryString == null) ? 0 : queryString.hashCode());
        result = prime * result + ((revision == null) ? 0 : revision.hashCode());
        return result;
    }

    /**
     * @param aBucketId
     *            the bucketId to set
     */
    public final void setBucketId(String aBucketId) {
        // Setters replace fields that equals and hashCode depend on.
        bucketId = aBucketId;
    }

    /**
     * @param anIdentifier
     *            the identifier to set
     */
    public final void setIdentifier(Integer anIdentifier) {
        identifier = anIdentifier;
    }

    /**
     * @param aNamedParameters
     *            the namedParameters to set
     */
    public final void setNamedParameters(Map aNamedParameters) {
        namedParameters = aNamedParameters;
    }

    /**
     * @param aPositionalParameters
     *            the positionalParameters to set
     */
    public final void setPositionalParameters(List aPositionalParameters) {
        positionalParameters = aPositionalParameters;
    }

    /**
     * @param aQueryString
     *            the queryString to set
     */
    public final void setQueryString(String aQueryString) {
        queryString = aQueryString;
    }

    /**
     * @param aRevision
     *            the revision to set
     */
    public final void setRevision(Integer aRevision) {
        revision = aRevision;
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        // The protocol version is left out of the text.
        return new StringBuilder("PackagedContinuousQuery [queryString=").append(queryString)
                .append(", positionalParameters=").append(positionalParameters)
                .append(", namedParameters=").append(namedParameters)
                .append(", identifier=").append(identifier)
                .append(", bucketId=").append(bucketId)
                .append(", revision=").append(revision)
                .append("]").toString();
    }

}
