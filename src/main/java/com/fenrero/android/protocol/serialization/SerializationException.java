/*
 * SerializationException is a serialization-specific ReflectException, declared by
 * MessageDecoder's parse methods; it holds only an optional message.
 */
package com.fenrero.android.protocol.serialization;

import com.fenrero.android.reflect.ReflectException;

/**
 * Base serialization exception.
 */
public final class SerializationException extends ReflectException {

    public SerializationException() {
        super();
    }

    public SerializationException(final String message) {
        super(message);
    }
}
