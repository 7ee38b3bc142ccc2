package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;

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
    private final d.b.a.d_2 deflater;

    public Compressor() {

        deflater = new d.b.a.d_2();

        // init
        deflater.c();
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
                deflater.a = bytesToCompress;
                deflater.b = 0;
                deflater.c = bytesToCompress.length;

                // Create a temporary buffer to deflate the stream of bytes
                // Apply zlib bound calculation
                final byte[] tempBuffer = new byte[(int) Math.ceil(bytesToCompress.length * 1.001) + 12];

                // Feed the deflater output buffer
                deflater.e = tempBuffer;
                deflater.f = 0;
                deflater.g = tempBuffer.length;

                // Compress the bytes through the deflate state, if initialized
                final d.b.a.h deflateState = deflater.j;
                // If no state is present nothing is written and 0 is returned, so the handler does
                // not update its last write time.
                if (deflateState != null) {
                    deflateState.b(deflater);
                }

                // Write the deflated data in the output stream
                if (deflater.f != 0) {

                    // Only the bytes produced are written, not the whole temporary buffer.
                    anOut.write(tempBuffer, 0, deflater.f);

                    result = deflater.f;
                }

            } finally {

                // Clean up the deflater
                deflater.a = null;
                // References are cleared so the message arrays are not held between calls.
                deflater.e = null;
            }
            return result;
        }
    }


}
