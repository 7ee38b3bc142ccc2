// Stand-in for the Cast SDK class com.google.android.gms.cast.Cast: the Cast API entry, its options and
// listener types. Nothing connects to a receiver.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Cast {
    /**
     * The API is built with a null client builder, so nothing can make a real Cast client from it.
     */
    public static final Api API = new Api("Cast.API", null, new Api.ClientKey());

    private Cast() {
    }

    public static class Listener {
    }

    public interface MessageReceivedCallback {
    }

    /** The Cast API calls: the message callbacks of a namespace, kept per client. */
    public static class CastApi {
        public final java.util.Map<String, MessageReceivedCallback> callbacks = new java.util.HashMap<>();

        /**
         * Unlike the SDK, which returns a PendingResult, this returns nothing and ignores the
         * client, so callbacks for one namespace are shared by every client.
         */
        public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace, MessageReceivedCallback callback) {
            callbacks.put(namespace, callback);
        }

        public void removeMessageReceivedCallbacks(GoogleApiClient client, String namespace) {
            callbacks.remove(namespace);
        }
    }

    public static final class CastOptions implements Api.ApiOptions.HasOptions {
        public final CastDevice castDevice;
        public final Listener castListener;
        public final Bundle extras;

        CastOptions(Builder builder) {
            this.castDevice = builder.castDevice;
            this.castListener = builder.castListener;
            this.extras = builder.extras;
        }

        public static Builder builder(CastDevice castDevice, Listener castListener) {
            return new Builder(castDevice, castListener);
        }

        public static final class Builder {
            final CastDevice castDevice;
            final Listener castListener;
            public Bundle extras;

            Builder(CastDevice castDevice, Listener castListener) {
                this.castDevice = castDevice;
                this.castListener = castListener;
            }

            public CastOptions build() {
                return new CastOptions(this);
            }
        }
    }
}
