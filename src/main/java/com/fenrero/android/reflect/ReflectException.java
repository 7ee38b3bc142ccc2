package com.fenrero.android.reflect;

/**
 * Base checked exception of the reflective and wire reading code.
 */
public class ReflectException extends Exception {

	public ReflectException() {
		super();
	}

	public ReflectException(final String message) {
		super(message);
	}
}
