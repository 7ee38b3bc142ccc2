package com.fenrero.android.reflect;

/**
 * Implement a buffer where bytes are added (write) at the end of the buffer and bytes can be removed (read) at the beginning.
 * The buffer keep track of the readen bytes and of the readable bytes. Once all the bytes are readen and some read space is
 * freed, the buffer can cleared of the readen bytes and all the free space is usable again to write new bytes.
 */
public final class MarkableBuffer {
	
	public final Object lock;
	/**
	 * Bytes between position and count are the readable range; count is the read limit, not a
	 * write count.
	 */
	public int count;
	public byte[] buffer;
	public int position;
	public int mark;
	
	/**
	 * Builds a an empty buffer
	 */
	public MarkableBuffer() {
		// Default capacity is 1024 bytes; count starts at the full length, so remaining() reports
		// 1024 until the first flip.
		this(new byte[1024]);
	}

	/**
	 * Builds a inner buffer by wrapping an existing byte array.
	 * @param anArray
	 */
	public MarkableBuffer(byte[] anArray) {
		this.position = 0;
		this.mark = 0;
		// The wrapped array is used as is and starts fully readable: count equals its length.
		this.count = anArray.length;
		this.buffer = anArray;
		this.lock = new Object();
	}
	
	/**
	 * Sets the current position as mark for further reset(ses).
	 */
	public final void mark() {
		this.mark = this.position; 
	}
	
	/**
	 * Sets the current position to marked position.
	 */
	public final void reset() {
		this.position = this.mark; 
	}

	/**
	 * Flips the buffer. New data are written after the current position
	 */
	public final void flip() {
		synchronized (this.lock) {
			// After writing, this makes the written bytes readable: with 10 bytes written, count
			// becomes 10 and position 0.
			this.count = this.position;
			this.position = 0;
		}
	}
	
	/**
	 * Moves the remaining bytes to the beginning of the buffer so that new bytes are written after them.
	 */
	public final void compact() {
		synchronized (this.lock) {
			// Unread bytes move to the front: with count 10 and position 4, six bytes go to
			// offsets 0 to 5, position becomes 6 and count the array length.
			System.arraycopy(this.buffer, this.position, this.buffer, 0, this.remaining());
			int newPosition = this.remaining(); 
			synchronized (this.lock) {
				this.position = (newPosition < this.count) ? newPosition: this.count; 
			}
			this.count = this.buffer.length;
		}
	}
	
	/**
	 * giving the available bytes that can be readen from this input 
	 * @return the number of readable bytes
	 */
	public final int remaining() {
		synchronized (this.lock) {	
			return this.count - this.position;
		}
	}
	
	/**
	 * Write a number of bytes into the buffer. Incraese the buffer if needed. 
	 * The buffer keep track of the free space
	 * @param aSource
	 * @param aLength
	 */
	public final void write(byte[] aSource, int aLength) {
		synchronized (this.lock) {
			// The array grows to exactly position + aLength, and only the first position bytes are
			// copied into it; count is left unchanged.
			if (this.position + aLength > this.buffer.length) {
				byte[] large = new byte[this.position + aLength];
				System.arraycopy(this.buffer, 0, large, 0, this.position);
				this.buffer = large;
			}
			System.arraycopy(aSource, 0, this.buffer, this.position, aLength);
			this.position += aLength;
		}
	}

	/**
	 * Read bytes from the buffer to fill the destination array if enough bytes remain, otherwise
	 * read all remaining bytes.
	 * @param aDestination destination array
	 * @return The count of byte effectively readen.
	 */
	public final int readInto(byte[] aDestination) {
		synchronized (this.lock) {	
			int remaining = this.remaining();
			// At most remaining() bytes are copied; an empty buffer returns 0.
			int toget = (aDestination.length > remaining) ? remaining(): aDestination.length;
			System.arraycopy(this.buffer, this.position, aDestination, 0, toget);
			this.position += toget;
			return toget;
		}
	}
	
	/**
	 * Read a byte from the internal buffer
	 * @returns the next byte, otherwise -1 if no remaining
	 */
	public final byte read() {
		synchronized (this.lock) {				
			// The -1 returned at the end equals a stored 0xFF byte, so callers must use
			// remaining() to detect the end.
			if (this.position < this.count) {
				return this.buffer[this.position++];
			}
			return (byte)-1;
		}
	}

	/**
	 * Wraps an existing byte array
	 * @param anArray bytes to be wrapped
	 * @return the corresponding inner buffer
	 */
	public static MarkableBuffer wrap(byte [] anArray) {
		return new MarkableBuffer(anArray);
	}	
}
