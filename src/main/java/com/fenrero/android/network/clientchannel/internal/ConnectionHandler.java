/*
 * Runs one thread that owns the socket and handles connect, write, idle-check, disconnect and
 * close actions in queue order. start2, write2, close and shutdown only enqueue an action, so they
 * return at once and never touch the socket themselves. While the queue stays empty, each
 * one-second poll timeout becomes an idle check. That check reports read or write idleness to the
 * listener, or, once the connection is down and auto-reconnect is on, queues a new connect. A
 * successful connect starts a separate input thread that decodes incoming messages, and closing
 * the handler ends the loop, stops the connectivity monitor and notifies the listener.
 */
package com.fenrero.android.network.clientchannel.internal;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.clientchannel.internal.ConnectionListener.IdleType;
import com.fenrero.android.protocol.message.Msg;
import com.fenrero.android.protocol.serialization.MessageWriter;

import org.apache.commons.lang3.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ConnectionHandler extends Thread implements Connection {

    /**
     * Fixed from the socket provider at construction; it selects Compressor on writes and tells
     * the input handler to inflate reads.
     */
    private final boolean compressed;

    /**
     * Unbounded, so the put calls below block only if interrupted.
     */
    private final LinkedBlockingQueue eventQueue;

    private final SocketProvider socketFactory;

    private final Connector connectivityMonitor;

    private final MessageWriter serializer;

    private final ConnectionListener listener;

    /**
     * Assigned only inside run, so socket use stays on the handler thread.
     */
    private Socket socket;

    private InputHandler inputHandler;

    private Compressor compressor;

    /**
     * Starts at 0, so with a positive write timeout the first idle check after connect reports
     * WRITE_IDLE until a write succeeds.
     */
    private long lastWriteTime;

    /**
     * Volatile because scheduleIdleCheck sets it from the caller's thread while run reads it; zero
     * or less disables write idle reports.
     */
    private volatile long writeIdleTimeout;

    private boolean reconnectEnabled;

    public ConnectionHandler(
            final Context anApplicationContext,
            final String aServerUrl,
            final ConnectionListener aListener) {

        // Builds the default socket provider and connectivity monitor from the server URL and
        // context.
        this(anApplicationContext,
                aServerUrl,
                aListener,
                new SocketConnector(aServerUrl),
                new ConnectivityMonitor(anApplicationContext));

        // The reconnect callback replaces the monitor's no-op listener only after the delegated
        // constructor has already started the thread.
        connectivityMonitor.addListener(new ReconnectCallback(this));
    }

    public ConnectionHandler(
            final Context anApplicationContext,
            final String aServerUrl,
            final ConnectionListener aListener,
            final SocketProvider aSocketFactory,
            final Connector aConnectivityManager) {

        super(ConnectionHandler.class.getSimpleName());

        // Check parameters
        Preconditions.checkNotNull(anApplicationContext, "anApplicationContext cannot be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(aServerUrl),
                "aServerUrl cannot be blank");
        Preconditions.checkNotNull(aListener, "aListener cannot be null");
        Preconditions.checkNotNull(aSocketFactory, "aSocketFactory cannot be null");
        Preconditions.checkNotNull(aConnectivityManager, "aConnectivityManager cannot be null");

        // Initialize attributes
        this.socketFactory = aSocketFactory;
        this.connectivityMonitor = aConnectivityManager;
        this.compressed = socketFactory.isCompressed();
        this.eventQueue = new LinkedBlockingQueue();
        this.serializer = new MessageWriter();
        this.listener = aListener;

        //
        // Request the network manager to start processing network events
        //
        start();
    }

    /**
     * Only queues the connect; the socket is opened later on the handler thread, and only if the
     * network is up then.
     */
    @Override
    public final void start2() {
        try {
            eventQueue.put(ChannelAction.connectAction);
        } catch (InterruptedException badLuck) {
            listener.exceptionCaught(this, badLuck);
        }
    }

    /**
     * A message written while not connected is dropped when its action is processed, not here.
     */
    @Override
    public final void write2(final Msg aMessage) {
        try {
            eventQueue.put(new ChannelAction(ChannelAction.ActionType.WRITE, aMessage));
        } catch (InterruptedException badLuck) {
            listener.exceptionCaught(this, badLuck);
        }
    }

    @Override
    public final void setAutoReconnect(final boolean aFlag) {
        this.reconnectEnabled = aFlag;
    }

    /**
     * READ_IDLE goes to the input handler, which exists only after a successful connect;
     * WRITE_IDLE is stored here and checked in run.
     */
    @Override
    public final void scheduleIdleCheck(
            final IdleType aType,
            final long aTimeout) {

        switch (aType) {

            case READ_IDLE:
                inputHandler.setIdleTimeout(aTimeout);
                break;

            case WRITE_IDLE:
                writeIdleTimeout = aTimeout;
                break;

            default:
                throw new IllegalStateException(String.format("Unknown idle status %", aType));
        }
    }

    /**
     * Queues DISCONNECT, which closes the socket but leaves the thread running, so a later connect
     * can reuse this handler.
     */
    @Override
    public final void close() {
        try {
            eventQueue.put(ChannelAction.disconnectAction);
        } catch (InterruptedException badLuck) {
            listener.exceptionCaught(this, badLuck);
        }
    }

    /**
     * Queues CLOSE, which ends the run loop for good.
     */
    @Override
    public final void shutdown() {
        try {
            eventQueue.put(ChannelAction.closeAction);
        } catch (InterruptedException badLuck) {
            listener.exceptionCaught(this, badLuck);
        }
    }

    private boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed() && socket != null;
    }

    /**
     * The loop exits only when action becomes null, which happens after CLOSE or an interrupt.
     */
    @Override
    public final void run() {

        // Retrieve the first action
        ChannelAction action = ChannelAction.checkIdleAction;

        while (action != null) {

            try {

                // Idle checks run only after a full second with no queued action, so steady
                // traffic postpones them.
                action = (ChannelAction) eventQueue.poll(1, TimeUnit.SECONDS);

                if (action == null) {
                    action = ChannelAction.checkIdleAction;
                }

                switch (action.getType()) {

                    case CONNECT:

                        // With no active network the connect is skipped silently; a later idle
                        // check retries it if auto-reconnect is on.
                        if (connectivityMonitor.isRunning()) {

                            try {

                                //
                                // We are running inside the handler thread so we can use sequential style of call
                                //
                                socket = socketFactory.openSocket();
                                Preconditions.checkNotNull(socket, "SocketFactory cannot not create null sockets");
                                final InputStream input = socket.getInputStream();

                                inputHandler = new ConnectionInputHandler(this, input, compressed, listener);
                                // The input thread reads the socket concurrently and reports
                                // through the same listener; a new Compressor follows, so each
                                // connection starts a fresh deflate stream.
                                inputHandler.start();

                                // Create a compressor
                                compressor = new Compressor();

                                // Notify our listener
                                listener.connected(this);

                            } catch (Exception badLuck) {
                                listener.exceptionCaught(this, badLuck);
                            }
                        }

                        break;

                    // Shuts down input, then output, then closes; each shutdown step is best
                    // effort, and socket is nulled in every case so isConnected turns false.
                    case DISCONNECT:

                        if (socket != null) {

                            if (!socket.isInputShutdown()) {

                                try {
                                    socket.shutdownInput();
                                } catch (UnsupportedOperationException | IOException ignored) {
                                    // Best effort shutdown
                                }
                            }

                            if (!socket.isOutputShutdown()) {

                                try {
                                    socket.shutdownOutput();
                                } catch (UnsupportedOperationException | IOException ignored) {
                                    // Best effort shutdown
                                }
                            }

                            try {

                                if (!socket.isClosed()) {
                                    socket.close();
                                }

                            } catch (IOException logged) {
                                // If close fails, the interrupt is the remaining way to stop the
                                // input thread.
                                inputHandler.interrupt();
                            } finally {
                                socket = null;
                            }
                        }

                        // Sent even when no socket existed, so every DISCONNECT gives exactly one
                        // notification.
                        listener.disconnected(this);

                        break;

                    case WRITE:

                        // The payload must be the non-null message given to write2.
                        final Msg message = (Msg) action.getPayload();
                        Preconditions.checkNotNull(message, "aMessage cannot be null");

                        if (isConnected()) {

                            // Starts at -1, and only a positive count refreshes lastWriteTime.
                            // Compressor returns 0 when it produced no output, so that case does
                            // not count as activity.
                            int nbBytesWrittenOnTheChannel = -1;

                            try {

                                //
                                // Convert our VO to a Buffer
                                //
                                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                                // Serializes into memory first, so the socket receives one write
                                // or one compressed block per message.
                                serializer.writeMessage(message, out);

                                if (compressed) {
                                    nbBytesWrittenOnTheChannel = compressor.compress(out, socket.getOutputStream());
                                } else {

                                    // Convert to byte[] for the socket channel
                                    final byte[] inputData = out.toByteArray();
                                    socket.getOutputStream().write(inputData);
                                    nbBytesWrittenOnTheChannel = inputData.length;
                                }

                                // Close the stream
                                out.close();

                            } catch (Exception badLuck) {
                                listener.exceptionCaught(this, badLuck);
                            } finally {
                                if (nbBytesWrittenOnTheChannel > 0) {
                                    lastWriteTime = System.currentTimeMillis();
                                }
                            }

                        }

                        break;

                    case CHECK_IDLE_OR_DISCONNECTED:

                        if (isConnected()) {

                            if (inputHandler.isIdle()) {
                                listener.idle(this, IdleType.READ_IDLE);
                            }

                            // Example: with a timeout of 30000 and lastWriteTime 1000, WRITE_IDLE
                            // is reported at every check from 31000 on until a write succeeds.
                            final boolean isIdle = writeIdleTimeout > 0 && lastWriteTime + writeIdleTimeout <= System.currentTimeMillis() ? true : false;

                            if (isIdle) {
                                listener.idle(this, IdleType.WRITE_IDLE);
                            }

                        } else {

                            // Reconnect is driven only from this idle check, about once a second
                            // while disconnected.
                            if (reconnectEnabled) {
                                eventQueue.put(ChannelAction.connectAction);
                            }
                        }
                        break;

                    case CLOSE:

                        // Pending writes and other actions are discarded; setting action to null
                        // ends the loop after this pass.
                        eventQueue.clear();
                        action = null;

                        // Closing the socket also ends a read blocked in the input handler.
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException logged) {
                                inputHandler.interrupt();
                            } finally {
                                socket = null;
                            }
                        }
                        break;

                    default:

                        throw new IllegalStateException(String.format("Unexpected Network Event Type %s", action.getType()));
                }

            } catch (InterruptedException badLuck) {

                //
                // This situation should only be reached when the handler has been stopped so we finish execution
                //
                eventQueue.clear();
                // An interrupt while polling or putting also drops queued work and stops the loop.
                action = null;

            }
        }

        //
        // Stopped
        //
        connectivityMonitor.stop();

        // Reached once, after the loop; the monitor's receiver is unregistered before the listener
        // learns of the close.
        listener.closed(this);
    }
}
