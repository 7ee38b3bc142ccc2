package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;
import com.jcraft.jzlib.Deflater;
import com.jcraft.jzlib.JZlib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>Compresses serialized data with the deflate algorithm before writing it
 * in an output stream.
 * </p>
 */
public final class Compressor {

    /**
     * A single deflater is kept for the whole connection, so compressed output continues one
     * stream across messages.
     */
    private final Deflater deflater;

    public Compressor() {

        deflater = new Deflater();

        // init
        deflater.init(JZlib.Z_DEFAULT_COMPRESSION);
    }

    /**
     * Compress aClearStream into anOut
     *
     * @param aClearStream ByteArrayOutputStream containing clear data
     * @param anOut        Output stream to write the compressed data
     * @return The number of bytes written on the output stream.
     * @throws IOException Raised if anything happen during compression or data copy
     */
    public final int compress(
            final ByteArrayOutputStream aClearStream,
            final OutputStream anOut
    ) throws IOException {

        // Check parameters
        Preconditions.checkNotNull(aClearStream);
        Preconditions.checkNotNull(anOut);

        synchronized (deflater) {

            // Grab the lock to ensure thread safe operations
            int result = 0;

            try {

                // Convert the input stream into a byte array
                final byte[] bytesToCompress = aClearStream.toByteArray();

                // Feed the byte array input
                deflater.setNextIn(bytesToCompress);
                deflater.setNextInIndex(0);
                deflater.setAvailIn(bytesToCompress.length);

                // Create a temporary buffer to deflate the stream of bytes
                // Apply zlib bound calculation
                final byte[] tempBuffer = new byte[(int) Math.ceil(bytesToCompress.length * 1.001) + 12];

                // Feed the deflater output buffer
                deflater.setNextOut(tempBuffer);
                deflater.setNextOutIndex(0);
                deflater.setAvailOut(tempBuffer.length);

                // Compress the bytes, with a sync flush so the server can read the message at once.
                // If the deflater is not initialized nothing is written and 0 is returned, so the
                // handler does not update its last write time.
                deflater.deflate(JZlib.Z_SYNC_FLUSH);

                // Write the deflated data in the output stream
                if (deflater.getNextOutIndex() != 0) {

                    // Only the bytes produced are written, not the whole temporary buffer.
                    anOut.write(tempBuffer, 0, deflater.getNextOutIndex());

                    result = deflater.getNextOutIndex();
                }

            } finally {

                // Clean up the deflater
                deflater.setNextIn(null);
                // References are cleared so the message arrays are not held between calls.
                deflater.setNextOut(null);
            }
            return result;
        }
    }


}
