package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;
import com.jcraft.jzlib.Inflater;
import com.jcraft.jzlib.JZlib;
import com.fenrero.android.reflect.MarkableBuffer;

/**
 * Used to decompress comming data or write comming non compressed data
 * into a {@link MarkableBuffer}
 */
public final class Decompressor {

    /**
     * One inflater per connection, fed chunk by chunk as data arrives from the socket.
     */
    private final Inflater inflater = new Inflater();

    public Decompressor() {
        // init
        inflater.init();
    }

    /**
     * Process compressed data and copy it in a buffer
     *
     * @param aLength          the number of bytes of compressed data to decompress
     * @param compressedBuffer byte[] containing the data to decompress
     * @param aMarkableBuffer  Destination of the decompressed data
     * @return The latest inflate status
     */
    public final int decompress(
            int aLength,
            byte[] compressedBuffer,
            MarkableBuffer aMarkableBuffer) {

        // Check parameters
        Preconditions.checkNotNull(aMarkableBuffer);
        // The lock keeps the input, output and state fields from being changed by two callers at
        // once.
        Preconditions.checkNotNull(compressedBuffer);

        // Avoid concurrent access
        synchronized (inflater) {

            try {

                //
                //  Feed the input of the inflater
                //
                inflater.setNextIn(compressedBuffer);
                inflater.setNextInIndex(0);
                inflater.setAvailIn(aLength);

                //
                //  Feed the destination of the inflater
                //
                final byte[] uncompressedBuffer = new byte[aLength << 1];
                // Output room is twice the compressed length, for example 16384 bytes for an
                // 8192-byte read. It is emptied into the MarkableBuffer after every pass, so
                // larger output takes more passes.
                inflater.setNextOut(uncompressedBuffer);
                inflater.setNextOutIndex(0);
                inflater.setAvailOut(uncompressedBuffer.length);

                //
                // Loop until everything has been decompressed
                //
                int status;
                boolean outputFilled;

                do {

                    //
                    // Uncompress data and check input and output status
                    //
                    status = inflater.inflate(JZlib.Z_NO_FLUSH);

                    //
                    // Normal decompression (-5 : Z_BUF_ERROR, 0 : Z_OK, 1 : Z_STREAM_END)
                    //
                    if (status == -5 || status == 0 || status == 1) {

                        outputFilled = inflater.getAvailOut() == 0;

                        // Copy the uncompressed buffer in the destination stream
                        aMarkableBuffer.write(uncompressedBuffer, inflater.getNextOutIndex());

                        //
                        // Reset the output buffer state
                        //
                        inflater.setNextOutIndex(0);
                        inflater.setAvailOut(uncompressedBuffer.length);

                        if (status == 1) {

                            //
                            // End of stream reached, release the inflate state
                            //
                            inflater.end();
                        }
                    } else {
                        break;
                    }
                    //
                    // Loop while input remains or the output was filled, and inflate reports Z_OK
                    //
                } while (((inflater.getAvailIn() > 0) || outputFilled) && (status == 0));

                //
                // Return the latest status; Z_BUF_ERROR after a filled output only means nothing was pending
                //
                return status == -5 ? 0 : status;

            } finally {

                //
                // Clean up the input
                //
                inflater.setNextIn(null);

                //
                // Clean up the output
                //
                inflater.setNextOut(null);
            }
        }
    }
}
