/*
 * Plain mutable Message implementation whose public fields back the getters and setters directly,
 * so any holder of the instance can change them without the setters. Equality, hashing and
 * toString rest only on type and content; correlation id, delivery mode, priority, ttl and the
 * guarantee flag are ignored, so two messages differing only in those compare equal.
 */
package com.fenrero.android.network.clientchannel;

public final class MessageImpl implements Message {
    public Object content;

    public int correlationId;

    public int deliveryMode;

    public boolean guaranteedDelivery;

    public int priority;

    public long ttl;

    public String type;

    /**
     * Leaves every field at its Java default: null type and content, zero numbers and
     * guaranteedDelivery false, unlike the two-argument constructor.
     */
    public MessageImpl() {

    }

    /**
     * @param aType The message type (sent as a bean property)
     * @param aContent The message content (sent as a bean property). May be null
     */
    public MessageImpl(String aType, Object aContent) {
        // Defaults to a ttl of 0 and guaranteed delivery set to true; deliveryMode, priority and
        // correlationId stay 0.
        this(aType, aContent, 0L, true);
    }

    /**
     * Does not set deliveryMode; the int deliveryMode and the boolean guaranteedDelivery are
     * stored separately and this class never keeps them in step.
     */
    public MessageImpl(String aType, Object aContent, long aTtl, boolean aGuaranteedDelivery) {
        type = aType;
        content = aContent;
        ttl = aTtl;
        guaranteedDelivery = aGuaranteedDelivery;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison instead of instanceof, so only MessageImpl instances can be equal
        // to one another.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MessageImpl lOther = (MessageImpl) obj;
        if (content == null) {
            if (lOther.content != null) {
                return false;
            }
        } else if (!content.equals(lOther.content)) {
            return false;
        }
        if (type == null) {
            if (lOther.type != null) {
                return false;
            }
        } else if (!type.equals(lOther.type)) {
            return false;
        }
        return true;
    }

    @Override
    public Object getContent() {
        return content;
    }

    @Override
    public int getCorrelationId() {
        return correlationId;
    }

    @Override
    public int getDeliveryMode() {
        return deliveryMode;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public long getTtl() {
        return ttl;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Mixes the same two fields as equals so equal messages hash alike; for example null content
     * and type "a" give 31*(31*1+0)+97 = 1058.
     */
    @Override
    public int hashCode() {
        final int lPrime = 31;
        int lResult = 1;
        lResult = lPrime * lResult + ((content == null) ? 0 : content.hashCode());
        lResult = lPrime * lResult + ((type == null) ? 0 : type.hashCode());
        return lResult;
    }

    @Override
    public boolean isGuaranteedDelivery() {
        return guaranteedDelivery;
    }

    @Override
    public void setContent(Object aContent) {
        content = aContent;
    }

    @Override
    public void setCorrelationId(int aCorrelationId) {
        correlationId = aCorrelationId;
    }

    @Override
    public void setDeliveryMode(int aDeliveryMode) {
        deliveryMode = aDeliveryMode;
    }

    @Override
    public void setGuaranteedDelivery(boolean aGuaranteedDelivery) {
        guaranteedDelivery = aGuaranteedDelivery;
    }

    @Override
    public void setPriority(int aPriority) {
        priority = aPriority;
    }

    @Override
    public void setTtl(long aTtl) {
        ttl = aTtl;
    }

    @Override
    public void setType(String aType) {
        type = aType;
    }

    @Override
    public String toString() {
        final StringBuilder lBuilder = new StringBuilder();
        lBuilder.append("MessageImpl [content=").append(content).append(", type=");
        lBuilder.append(type).append("]");
        return lBuilder.toString();
    }
}
