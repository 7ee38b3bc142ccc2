package com.fenrero.android.network.clientchannel.internal;

import com.fenrero.android.protocol.message.Msg;
import com.fenrero.android.protocol.serialization.ElementReader;
import com.fenrero.android.protocol.serialization.MessageDecoder;
import com.fenrero.android.reflect.MarkableBuffer;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reader thread for one socket. It decodes whole messages from a growing buffer and stops at end
 * of stream or on the first error.
 */
public final class ConnectionInputHandler extends Thread implements InputHandler {

    private final Connection connection;

    private final InputStream stream;

    private final ConnectionListener listener;

    private final boolean compressed;

    private final Decompressor decompressor;

    private final ElementReader parser;

    private final MarkableBuffer buffer;

    private long idleTimeout;

    private volatile long lastReadTime;

    public ConnectionInputHandler(
            final Connection aConnection,
            final InputStream aStream,
            final boolean isCompressed,
            final ConnectionListener aListener) {

        super(ConnectionInputHandler.class.getSimpleName());

        this.connection = aConnection;
        this.stream = aStream;
        this.listener = aListener;
        this.compressed = isCompressed;
        this.decompressor = new Decompressor();
        this.parser = new MessageDecoder();
        this.buffer = new MarkableBuffer();
        this.lastReadTime = 0;
    }

    @Override
    public final void setIdleTimeout(final long aTimeout) {
        idleTimeout = aTimeout;
    }

    @Override
    public final void run() {

        // Starts at 0 so the loop runs. A read of -1 (end of stream) or any error sets it negative,
        // tells the listener and ends the thread.
        int nbRead = 0;

        // Fixed size byte[] to hold incoming data
        final byte[] bytesToDecompress = new byte[8192];

        // Process incoming data
        while (nbRead >= 0) {

            // Read data from the stream
            try {

                nbRead = stream.read(bytesToDecompress, 0, bytesToDecompress.length);
                if (nbRead < 0) {
                    listener.exceptionCaught(connection, new EOFException("end of stream"));
                }

                // A zero-byte read leaves the buffer and the read time unchanged.
                if (nbRead > 0) {

                    // Remember the time of the last reception for the idle status
                    lastReadTime = System.currentTimeMillis();

                    // Retrieve the input handler buffer
                    final MarkableBuffer aBuffer = buffer;

                    // Do we need to uncompress the incoming data ?
                    if (compressed) {

                        // Every status other than 0 or 1 becomes an IOException, which is reported
                        // and ends this thread.
                        final int status = decompressor.decompress(nbRead, bytesToDecompress, aBuffer);

                        // 0 : Z_OK, 1 : Z_STREAM_END
                        if (status != 0 && status != 1) {
                            throw new IOException("Unable to uncompress incoming data");
                        }
                    } else {

                        // Simply do a byte copy on the buffer of the handler
                        aBuffer.write(bytesToDecompress, nbRead);
                    }

                    //
                    // Decode as many messages as the buffer holds
                    //
                    processBuffer(buffer);
                }
            } catch (Throwable badLuck) {
                // Any failure, including a decode error, ends reading for this connection after
                // the listener is told.
                listener.exceptionCaught(connection, badLuck);
                nbRead = -1;
            }
        }
    }

    @Override
    public final boolean isIdle() {
        final boolean isIdleTimeout;
        // lastReadTime starts at 0, so with a timeout set, read idle is reported until data
        // arrives. With 20000 ms and a last read at 1000, it is idle from 21000 on.
        isIdleTimeout = idleTimeout > 0 && lastReadTime + idleTimeout <= System.currentTimeMillis();
        return isIdleTimeout;
    }

    /**
     * Process the buffer, trying to de-serialize {@link Msg} objects using
     * the embedded {@link ElementReader} instance
     *
     * @param aBuffer A {@link MarkableBuffer} to process
     */
    private void processBuffer(final MarkableBuffer aBuffer) {

        //
        // Try to read messages in the buffer
        //
        aBuffer.flip();
        // flip switches the buffer from appending to reading. Each parse is bracketed by mark and
        // reset so an incomplete message stays for the next chunk.
        Msg currentOutput = null;

        //
        // Try to reach the buffer until reading is successful
        //
        do {

            //
            // Mark the position so it will be possible to revert it if the
            // parsing fail
            //
            aBuffer.mark();

            //
            // Try to parse the current buffer
            //
            currentOutput = parser.read(aBuffer);

            // Parsing stops at the first null result; compact then keeps only the unread bytes
            // ahead of the next write.
            if (currentOutput != null) {

                //
                // Correct message read
                //
                listener.messageReceived(connection, currentOutput);

            } else {

                //
                // Reading failed, try to reset the buffer to its previous position
                //
                aBuffer.reset();
            }
        }
        //
        // Try to parse again the buffer until currentMessage is null
        //
        while (currentOutput != null);

        //
        // Compact the buffer, should work on the input one
        //
        aBuffer.compact();

    }

}
