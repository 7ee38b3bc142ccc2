package com.fenrero.android.network.request.internal;

/**
 * Class composed of a unique request identifier, a type and content.
 * 
 */
public final class PackagedRequest {

    /**
     * This object is the content of the outgoing "request" message. The identifier is the key a
     * response or error must carry back to be matched.
     */
    public final Object content;
    public final int identifier;
    public final String type;

    /**
     * Constructor.
     * 
     * @param aMessageCode
     *            the request identifier.
     * @param aType
     *            the message type.
     * @param aContentType
     *            the content of the message.
     */
    public PackagedRequest(int aMessageCode, String aType, Object aContentType) {
        identifier = aMessageCode;
        type = aType;
        content = aContentType;
    }

    /**
     * Compares content, identifier and type, treating two nulls as equal. The getClass test acts
     * like instanceof here because the class is final.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PackagedRequest other = (PackagedRequest) obj;
        if (content == null) {
            if (other.content != null) {
                return false;
            }
        } else if (!content.equals(other.content)) {
            return false;
        }
        if (identifier != other.identifier) {
            return false;
        }
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        return true;
    }

    /**
     * Gets the content.
     * 
     * @return The content.
     */
    public final Object getContent() {
        return content;
    }

    /**
     * Gets the identifier.
     * 
     * @return The identifier of the request.
     */
    public final int getIdentifier() {
        return identifier;
    }

    /**
     * Gets the type.
     * 
     * @return the type of the request.
     */
    public final String getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals. Example with null content, identifier 5 and null
        // type: 31*1+0 = 31, 31*31+5 = 966, 31*966+0 = 29946.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((content == null) ? 0 : content.hashCode());
        result = prime * result + identifier;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PackagedRequest [identifier=");
        stringBuilder.append(identifier);
        stringBuilder.append(", type=");
        stringBuilder.append(type);
        stringBuilder.append(", content=");
        stringBuilder.append(content);
        stringBuilder.append("]");

        return stringBuilder.toString();
    }
}
