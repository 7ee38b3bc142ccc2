package com.fenrero.android.network.request.internal;

/**
 * Structure containing a request id, a code and data.
 * 
 */
public final class PackagedResponse {

    /**
     * Mutable and filled through setters, so unset fields read as 0 or null. handleResponse looks
     * up the pending request by identifier and copies code and content onto it.
     */
    public int code;
    public Object content;
    public int identifier;

    /**
     * Returns the code attribute
     * 
     * @return the code attribute
     */
    public final int getCode() {
        return code;
    }

    /**
     * Returns the content attribute
     * 
     * @return the content attribute
     */
    public final Object getContent() {
        return content;
    }

    /**
     * Returns the identifier attribute
     * 
     * @return the identifier attribute
     */
    public final int getIdentifier() {
        // A response whose identifier matches no pending request is dropped by handleResponse.
        return identifier;
    }

    /**
     * Sets the code attribute
     * 
     * @param aCode
     *            The value to set
     */
    public final void setCode(int aCode) {
        code = aCode;
    }

    /**
     * Sets the content attribute
     * 
     * @param aContent
     *            The value to set
     */
    public final void setContent(Object aContent) {
        content = aContent;
    }

    /**
     * Sets the identifier attribute
     * 
     * @param aIdentifier
     *            The value to set
     */
    public final void setIdentifier(int aIdentifier) {
        identifier = aIdentifier;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PackagedResponse [identifier=");
        stringBuilder.append(identifier);
        stringBuilder.append(", code=");
        stringBuilder.append(code);
        stringBuilder.append(", content=");
        stringBuilder.append(content);
        stringBuilder.append("]");

        return stringBuilder.toString();
    }
}
