package com.fenrero.android.network.clientchannel.internal;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.protocol.message.ContentMsg;
import com.fenrero.android.protocol.message.HeartbeatMsg;
import com.fenrero.android.protocol.message.Msg;
import com.fenrero.android.protocol.message.ReadyMsg;
import com.fenrero.android.protocol.message.RejectMsg;
import com.fenrero.android.protocol.message.StatusMsg;
import com.fenrero.android.protocol.primitive.MttObject;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.serialization.ObjectDecoder;
import com.fenrero.android.protocol.serialization.ObjectEncoder;

import org.apache.commons.lang3.StringUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks a single current connection. Listener callbacks compare the given connection by identity
 * with the field, so events from an older connection are ignored or rejected.
 */
public abstract class AbstractClientChannel implements ConnectionListener {

    static {
        // Forcing JVM to prefer IPv4
        System.setProperty("java.net.preferIPv6Addresses", "false");
    }

    public final Context context;

    public Connection connection;

    /**
     * Counts connect calls. disconnect tears down only when the count reaches zero, so every
     * connect needs a matching disconnect. For example, two connects and one disconnect leave the
     * channel running.
     */
    public final AtomicInteger connectionCount;

    public boolean autoReconnect;

    public final AtomicBoolean connected;

    public ObjectDecoder decoder;

    public final ObjectEncoder encoder;

    public final GuaranteedDeliveryQueue guaranteedQueue;

    public final ConnectionHolder immediateQueue;

    public final String serverUrl;

    public final AtomicBoolean started;

    public final Map<String, String> userInfos;

    /**
     * An empty string means no session token has been received yet. READY treats that as a new
     * server.
     */
    public String uuid;

    /**
     * Constructor with minimal dependencies, using default queues
     */
    public AbstractClientChannel(Context aContext, String aUrl, Map<String, String> aUserInfos, ObjectEncoder aEncoder, ObjectDecoder aDecoder) {
        this(aContext, aUrl, aUserInfos, aEncoder, aDecoder, new MessageQueue(), new ConnectionHolderImpl());
    }

    /**
     * Constructor
     */
    public AbstractClientChannel(Context aContext, String aUrl, Map<String, String> aUserInfos, ObjectEncoder aEncoder, ObjectDecoder aDecoder, GuaranteedDeliveryQueue aGuaranteedQueue, ConnectionHolder aImmediateQueue) {
        checkNotNull(aContext, "anApplicationContext can not be null");
        checkArgument(StringUtils.isNotBlank(aUrl), "aServerUrl can not be blank");
        checkNotNull(aUserInfos, "aUserInfoMap can not be null");
        checkNotNull(aEncoder, "aObjectEncoder can not be null");
        checkNotNull(aDecoder, "aObjectDecoder can not be null");
        checkNotNull(aGuaranteedQueue, "aGuaranteedDeliveryQueue cannot be null");
        checkNotNull(aImmediateQueue, "aImmediateSendQueue cannot be null");

        serverUrl = aUrl;
        userInfos = aUserInfos;
        context = aContext;
        encoder = aEncoder;
        decoder = aDecoder;

        guaranteedQueue = aGuaranteedQueue;
        immediateQueue = aImmediateQueue;

        // Working known values
        autoReconnect = true;
        connectionCount = new AtomicInteger(0);
        uuid = "";
        started = new AtomicBoolean(false);
        connected = new AtomicBoolean(false);
    }

    /**
     * Method used to add some informations about the user to the client. They are sent to the server on each connection
     * @param aUserInfos
     */
    public void addUserInfos(Map<String, String> aUserInfos) {
        checkNotNull(aUserInfos, "aUserInfos cannot be null");
        // Mutates the map given to the constructor. Its contents go out in the StatusMsg of each
        // later connection.
        userInfos.putAll(aUserInfos);
    }

    /**
     * Method called when a connection has been closed
     */
    @Override
    public void closed(Connection aConnection) {
        // update status
        if (aConnection == connection) {
            // compareAndSet makes sessionDisconnected fire at most once when disconnected has
            // already run for this connection.
            if (connected.compareAndSet(true, false)) {
                sessionDisconnected();
            }
        }

        if (aConnection == connection) {
            connection = null;
        }
    }

    /**
     * Open a connection with the server
     */
    public void connect() {
        // Starting connection handler thread
        connectionCount.incrementAndGet();
        // Only the first connect while stopped creates and starts a connection. Later calls only
        // raise the count.
        if (started.compareAndSet(false, true)) {
            if (connection == null) {
                connection = new ConnectionHandler(context, serverUrl, this);
            }
            // The flag is copied to the connection only here. setAutoReconnect does not reach a
            // connection that is already started.
            connection.setAutoReconnect(autoReconnect);
            connection.start2();
        }
    }

    /**
     * Method called when a connection is opened with the server
     */
    @Override
    public void connected(Connection aConnection) {
        // First message to send is StatusMsg
        if (started.get() && aConnection == connection) {
            // The first message carries the stored token, the guaranteed queue's ack sequence and
            // the user infos. The handled replies are READY and REJECT.
            aConnection.write2(new StatusMsg(Msg.PROTOCOL_TAG, uuid, guaranteedQueue.getAckSequence(), userInfos));
        }
    }

    /**
     * Disconnect the client from the server
     */
    public void disconnect() {
        // Runs only on the last disconnect, and compareAndSet keeps the teardown to a single run.
        if (connectionCount.decrementAndGet() == 0 && started.compareAndSet(true, false)) {
            guaranteedQueue.detach();
            immediateQueue.unbind();

            if (connection != null) {
                connection.shutdown();
                if (connected.compareAndSet(true, false)) {
                    sessionDisconnected();
                }
                connection = null;
            }
        }
    }

    /**
     * Method called when a connection is disconnected from the server
     */
    @Override
    public void disconnected(Connection aConnection) {
        // Only the current connection, and only while connected, detaches the queues and notifies.
        if (aConnection == connection && connected.compareAndSet(true, false)) {
            guaranteedQueue.detach();
            immediateQueue.unbind();
            sessionDisconnected();
        }
    }

    /**
     * Method called when an error occur
     */
    @Override
    public void exceptionCaught(Connection aConnection, Throwable aCause) {
        // Every error closes the connection. State is then cleared by the closed and disconnected
        // callbacks.
        aConnection.close();
    }

    public int getNbConnected() {
        return connectionCount.get();
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Method called when connection is in idle state (no read or no write operation)
     * @param aConnection
     * @param aType
     */
    @Override
    public final void idle(Connection aConnection, IdleType aType) {
        checkNotNull(aType, "aStatus cannot be null");
        // Idle events from a stale connection throw IllegalStateException.
        checkState(aConnection == connection, "idle called for an invalid connection");

        switch (aType) {
            case READ_IDLE:
                // Close the connection if started but not connected yet
                if (isStarted() && false == isConnected()) {
                    connection.close();
                }
                break;
            case WRITE_IDLE:
                // Sending HeartBeatMsg to avoid server connection timeout
                if (isConnected()) {
                    // Heartbeats also carry the current ack sequence.
                    final Msg lHeartbeatMsg = new HeartbeatMsg(guaranteedQueue.getAckSequence());
                    connection.write2(lHeartbeatMsg);
                }
                break;
            default:
                throw new IllegalStateException("Unknown Idle status.");
        }
    }

    public boolean isConnected() {
        return connected.get();
    }

    public boolean isStarted() {
        return started.get();
    }

    /**
     * Called when a new message is received
     * @param aConnection The current connection should be the same as the internal one
     * @param aMsg The message to process
     * @throws NullPointerException if message is null
     */
    @Override
    public final void messageReceived(Connection aConnection, Msg aMsg) {
        checkNotNull(aMsg, "aMessage cannot be null");
        checkState(aConnection == connection, "messageReceived called for an invalid connection");

        // Handling message
        switch (aMsg.getType()) {
            case READY:
                // Server response after Status message sent
                final ReadyMsg lReadyMessage = (ReadyMsg) aMsg;
                // Update status
                checkState(isStarted() && connected.compareAndSet(false, true), "Unexpected connection state while processing %s", lReadyMessage);

                checkNotNull(lReadyMessage, "aReadyMessage cannot be null");
                // For example, a stored "" with token "abc" is new and changed, so the remote ack
                // is applied. A stored "abc" with token "xyz" is a changed server, so the queue is
                // reset.
                final boolean lNewServer = "".equals(uuid);
                final boolean lUuidChanged = !lReadyMessage.getToken().equals(uuid);

                try {
                    // The remote ack is applied only without a reset flag and when the server is
                    // new or keeps the same token. Every other case resets the queue.
                    if (!lReadyMessage.isReset() && (lNewServer || !lUuidChanged)) {
                        guaranteedQueue.onRemoteAck(lReadyMessage.getAck());
                    } else {
                        guaranteedQueue.reset(lReadyMessage.getResetAck(), lReadyMessage.getResetDone());
                    }
                } catch (final Exception anE) {
                    // Try again
                    uuid = "";
                    connected.set(false);
                    exceptionCaught(connection, anE);
                    return;
                }

                // Schedule write idle to send heartbeat
                final int lHbDeadline = (lReadyMessage.getLimit() * 3) / 4;
                connection.scheduleIdleCheck(IdleType.WRITE_IDLE, lHbDeadline * 1000);

                // The queues are attached only after the ack or reset above has been applied.
                guaranteedQueue.attach(connection);
                immediateQueue.bind(connection);

                // sessionOpened fires only when the token differs, and always before
                // sessionConnected.
                if (lUuidChanged) {
                    uuid = lReadyMessage.getToken();
                    sessionOpened(uuid, lReadyMessage.getNotify());
                }

                sessionConnected();
                break;
            case REJECT:
                final RejectMsg lReject = (RejectMsg) aMsg;
                checkNotNull(lReject, "aReject cannot be null");
                final int lErrorCode = lReject.getErrorCode();
                final String lErrorMessage = lReject.getInfo();
                // Notify the rejection unless the server asks to try later; the connection is closed in both cases
                if (lErrorCode != RejectMsg.RejectErrorCode.TRY_LATER.ordinal()) {
                    sessionRejected(lErrorCode, lErrorMessage);
                }
                if (connection != null) {
                    connection.close();
                }
                break;
            case MESSAGE:
                // Content message sent by the server
                final ContentMsg lContentMessage = (ContentMsg) aMsg;
                checkNotNull(lContentMessage, "aMessage cannot be null");
                // Send immediate ack if message is guaranteed
                if (lContentMessage.isGuaranteedDelivery()) {
                    // The ack is sent before decoding, so a guaranteed message that fails to
                    // decode is still acknowledged and then dropped.
                    guaranteedQueue.acknowledge(lContentMessage.getSync());
                }
                try {
                    final Object lContent = decoder.decode(lContentMessage.getContent().getRoot());
                    processMessage(lContentMessage.getContent().getType(), lContent, lContentMessage.getReceiptTime(), lContentMessage.isGuaranteedDelivery());
                } catch (final IllegalArgumentException iae) {
                    // Messages that cannot be decoded are dropped
                }
                if (lContentMessage.isGuaranteedDelivery()) {
                    // The message is marked received after processing, including after a decoding
                    // failure.
                    guaranteedQueue.markReceived(lContentMessage.getId());
                }
                break;
            default:
                throw new IllegalStateException(String.format("Unexpected message type %s", aMsg));
        }
    }

    /**
     * Method called when a new message as type aType and contentbean aContent is sent to the server.
     * @param aType message object type
     * @param aContent message object content
     * @param aDeliveryMode message delivery mode (replace the default delivery mode for this message)
     * @param aTtl Time to live
     */
    public void sendEncodedMessage(String aType, Object aContent, ClientChannel.DeliveryMode aDeliveryMode, long aTtl) {
        Preconditions.checkNotNull(aType);

        // Prepare primitive contained in the protocol
        final MttPrimitive lBean = encoder.encode(aContent);
        final MttObject lObject = new MttObject(aType, lBean);

        // Prepare the content message
        final ContentMsg lContentMsg = new ContentMsg(lObject, (byte) 0);
        lContentMsg.setReceiptTime(aTtl);
        lContentMsg.setGuaranteedDelivery(aDeliveryMode == ClientChannel.DeliveryMode.GUARANTEED_DELIVERY);

        // Guaranteed messages are enqueued, and the DeliveryMode docs say they are kept until
        // acknowledged. The rest go straight to the immediate holder.
        if (lContentMsg.isGuaranteedDelivery()) {
            guaranteedQueue.enqueue(lContentMsg);
        } else {
            immediateQueue.send(lContentMsg);
        }
    }

    /**
     * Setter for auto reconnection mode.
     * @param aAutoReconnect the autoReconnect set to assign
     */
    public void setAutoReconnect(boolean aAutoReconnect) {
        autoReconnect = aAutoReconnect;
    }

    /**
     * Method to call in tests environment to modify connected flag
     * @param aB
     */
    public void setConnectedForUnitTests(boolean aB) {
        connected.set(aB);
    }

    /**
     * Method initialize the connection
     * @param aConnection the connection to use
     */
    public void setConnectionForUnitTests(Connection aConnection) {
        connection = aConnection;
    }

    /**
     * Set the started flag to true or false. Used for unit tests.
     * @param aB
     */
    public void setStartedForUnitTests(boolean aB) {
        started.set(aB);
    }

    /**
     * Method to call in tests environment to initialize the uuid
     * @param aString
     */
    public void setUuidForUnitTests(String aString) {
        uuid = aString;
    }

    /**
     * Method called when a message is received
     * @param aType message object type
     * @param aContent message object content
     * @param aReceiptTime Time to receive
     * @param aGuaranteedDelivery guaranteed delivery
     */
    public abstract void processMessage(String aType, Object aContent, long aReceiptTime, boolean aGuaranteedDelivery);

    /**
     * Method called after a connection is successful opened with the server and authentication done
     */
    public abstract void sessionConnected();

    /**
     * Method called when a connection is disconnected for the server or if the client is disconnected
     */
    public abstract void sessionDisconnected();

    /**
     * Method called after opening the connection
     * @param aNewUuid uuid
     * @param aNotifyUuid uuid
     */
    public abstract void sessionOpened(String aNewUuid, String aNotifyUuid);

    /**
     * Method called if java client is rejected by the server
     * @param aErrorCode error code
     * @param aErrorMessage error message
     */
    public abstract void sessionRejected(int aErrorCode, String aErrorMessage);
}
