package com.fenrero.android.reflect;

/**
 * Thrown when an encoded message is over the size the protocol allows.
 */
public class MessageTooBigException extends ReflectException {

	public MessageTooBigException(final String message) {
		super(message);
	}
}
