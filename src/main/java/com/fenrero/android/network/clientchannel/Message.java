/*
 * Mutable bean contract for a message's type, content and delivery attributes;
 * DefaultMessageSender reads its type, content and ttl when encoding it for sending.
 */
package com.fenrero.android.network.clientchannel;

/**
 * Message structure container
 */
public interface Message {
    Object getContent();

    int getCorrelationId();

    int getDeliveryMode();

    int getPriority();

    long getTtl();

    String getType();

    boolean isGuaranteedDelivery();

    void setContent(Object aContent);

    void setCorrelationId(int aCorrelationId);

    void setDeliveryMode(int aDeliveryMode);

    void setGuaranteedDelivery(boolean aGuaranteedDelivery);

    void setPriority(int aPriority);

    void setTtl(long aTtl);

    void setType(String aType);
}
