package com.fenrero.android.network.clientchannel.internal;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.protocol.message.ContentMsg;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.serialization.ObjectEncoder;

/**
 * Default implementation for message sending
 * <p>
 * Default delivery mode is used for messages sent with {@link #send(Message)}
 * </p>
 */
public final class DefaultMessageSender implements MessageSender {
    public final ClientChannel.DeliveryMode deliveryMode;

    public final ObjectEncoder encoder;

    /**
     * Typed as a ConnectionHolder, so guaranteed messages go through send, not a queue's enqueue.
     */
    public final ConnectionHolder guaranteedQueue;

    public final ConnectionHolder immediateQueue;

    /**
     * @param aDeliveryMode default delivery mode. Must not be null
     * @param aObjectEncoder object encoder. Must not be null
     * @param aImmediateSendQueue connection holder for not guaranteed delivered messages
     * @param aGuaranteedDeliveryQueue connection holder for guaranteed delivered messages
     */
    public DefaultMessageSender(ClientChannel.DeliveryMode aDeliveryMode, ObjectEncoder aObjectEncoder, ConnectionHolder aImmediateSendQueue, ConnectionHolder aGuaranteedDeliveryQueue) {
        checkNotNull(aDeliveryMode, "aDeliveryMode cannot be null");
        checkNotNull(aObjectEncoder, "objectEncoder cannot be null");
        checkNotNull(aImmediateSendQueue, "aImmediateSendQueue cannot be null");
        checkNotNull(aGuaranteedDeliveryQueue, "aGuaranteedDeliveryQueue cannot be null");

        deliveryMode = aDeliveryMode;
        encoder = aObjectEncoder;
        immediateQueue = aImmediateSendQueue;
        guaranteedQueue = aGuaranteedDeliveryQueue;
    }

    @Override
    public void send(Message aMessage) {
        // Uses the constructor's default mode with the message's own ttl. The message's
        // deliveryMode and guaranteed flag are ignored. A null message fails on getTtl before the
        // null check below.
        send(aMessage, deliveryMode, aMessage.getTtl());
    }

    @Override
    public void send(Message aMessage, ClientChannel.DeliveryMode aMode, long aTtl) {
        Preconditions.checkNotNull(aMessage);

        // Prepare primitive contained in the protocol
        final MttPrimitive lBean = encoder.encode(aMessage.getContent());
        // The type is taken as is and is not checked for null here.
        final MttObject lObject = new MttObject(aMessage.getType(), lBean);

        // Prepare the content lMessage
        final ContentMsg lContentMsg = new ContentMsg(lObject, (byte) 0);
        // The ttl travels in the receipt time field, with priority byte 0.
        lContentMsg.setReceiptTime(aTtl);
        lContentMsg.setGuaranteedDelivery(aMode == ClientChannel.DeliveryMode.GUARANTEED_DELIVERY);

        if (lContentMsg.isGuaranteedDelivery()) {
            guaranteedQueue.send(lContentMsg);
        } else {
            immediateQueue.send(lContentMsg);
        }
    }
}
