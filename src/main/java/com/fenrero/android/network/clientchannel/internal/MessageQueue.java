/*
 * Keeps outgoing content messages, numbered with consecutive sequence ids, until the peer
 * acknowledges them, so they can be resent after reconnecting. The Vector's index 0 holds id
 * firstSequence, so id n sits at index n - firstSequence. Messages are written at once only while
 * attached; attach replays the stored, unexpired backlog from nextToSend before marking the queue
 * connected. Acknowledgements trim the front, and reset discards everything and restarts
 * numbering.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;
import com.fenrero.android.protocol.message.ContentMsg;

import java.util.Vector;

/**
 * This is a one to many communication Queue. You can
 * {@link #enqueue(com.fenrero.android.protocol.message.ContentMsg)} as many
 * message as you want (from different threads), The messages enqueued will be
 * written to the reconnected channel in the order they were enqueued. If you
 * change the current {@link Connection}, message will be left on queue and
 * delivered to the new channel after
 * {@link #attach(com.fenrero.android.network.clientchannel.internal.Connection)}
 * is called.
 */
public final class MessageQueue implements GuaranteedDeliveryQueue {
    public final Vector messages = new Vector(10);

    /**
     * Tracks the incoming side: setAckSequence stores one past the value received.
     */
    public long ackSequence = 1;
    public long nextSequence = 1;
    public long firstSequence = 1;
    public long lastAcked = 1;
    public long nextToSend = 1;

    public Connection connection;
    public boolean connected;

    public MessageQueue() {
	firstSequence = 1;
	nextToSend = 1;
	connected = false;
    }

    private synchronized void appendMessage(ContentMsg message) {
	Preconditions.checkNotNull(message);
	message.setId(nextSequence);
	messages.add(message);
	nextSequence++;
	if (connected) {
	    connection.write2(message);
	}
    }

    private synchronized ContentMsg nextPendingMessage() {
	ContentMsg nextMessage = null;

	// Skips expired entries, which messageAt returns as null, advancing nextToSend past each;
	// returns null once nextToSend reaches nextSequence.
	while (nextMessage == null && nextToSend < nextSequence) {
	    nextMessage = messageAt(nextToSend++);
	}
	return nextMessage;
    }

    private synchronized ContentMsg messageAt(long asequence) {
	// discard expired messages
	long now = System.currentTimeMillis();

	int index = (int) (asequence - firstSequence);

	ContentMsg message = (ContentMsg) messages.elementAt(index);

	if (message != null && message.getId() != asequence) {
	    throw new RuntimeException("Queue inconsistency");
	}
	// A receipt time of 0 or less means no expiry; a message stamped 1000 with receipt time 500 is
	// dropped when read after 1500.
	if (message != null && message.getReceiptTime() > 0) {
	    long expires = message.getTimestamp() + message.getReceiptTime();
	    if (expires < now) {
		return null;
	    }
	}
	return message;
    }

    @Override
    public final void enqueue(ContentMsg aMessage) {
	Preconditions.checkNotNull(aMessage, "aMessage cannot be null");
	appendMessage(aMessage);
    }

    @Override
    public final synchronized void attach(Connection aConnection) {
	Preconditions.checkNotNull(aConnection, "aConnection cannot be null");
	this.connection = aConnection;

	ContentMsg nextMessage = nextPendingMessage();
	while (nextMessage != null) {
	    this.connection.write2(nextMessage);
	    nextMessage = nextPendingMessage();
	}
	// Set only after the backlog is written, under the same lock as appendMessage, so a new
	// message cannot be written ahead of older ones.
	connected = true;
    }

    @Override
    public final long getAckSequence() {
	return ackSequence;
    }

    @Override
    public final synchronized void setAckSequence(long value) {
	ackSequence = value + 1;
    }

    @Override
    public final synchronized void acknowledge(long value) {
	// Accepts firstSequence through nextSequence inclusive; acknowledging nextSequence confirms
	// every stored message.
	if (value < firstSequence || value > nextSequence) {
	    throw new RuntimeException(String.format(
		    "Queue consistency problem with ack=%s, upFirst=%s, upLast=%s", value, firstSequence, nextSequence));
	}

	long prevFirst = firstSequence;
	lastAcked = value;
	firstSequence = value;
	// Removes value - prevFirst entries: with firstSequence 3 and an ack of 6, ids 3, 4 and 5 go
	// and id 6 becomes index 0.
	for (int i = 0; i < value - prevFirst; i++) {
	    messages.removeElementAt(0);
	}
	if (nextToSend < lastAcked) {
	    nextToSend = lastAcked;
	}
    }

    @Override
    public final synchronized void detach() {
	connected = false;
    }

    @Override
    public final synchronized void onRemoteAck(long value) {
	acknowledge(value);
	// Unlike acknowledge, this also rewinds nextToSend to the acked value, so the next attach
	// resends from it.
	nextToSend = value;
    }

    @Override
    public final synchronized void reset(long aSequence, long anAckSequence) {
	nextSequence = firstSequence = lastAcked = nextToSend = aSequence;
	messages.clear();
	ackSequence = anAckSequence;
    }

}
