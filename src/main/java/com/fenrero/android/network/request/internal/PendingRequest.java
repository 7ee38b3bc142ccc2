package com.fenrero.android.network.request.internal;

import static com.google.common.base.Preconditions.checkNotNull;

import com.fenrero.android.network.request.Request;

import java.util.concurrent.ScheduledFuture;

/**
 * Class holding information of a Request (its identifier, its {@link Request.Callback} and its timeout future).
 * 
 */
public final class PendingRequest {

    /**
     * The callback may be null, in which case every outcome is dropped. The request and
     * timeoutFuture are checked non-null.
     */
    public final Request.Callback callback;
    public final Request request;

    public final int identifier;

    public final ScheduledFuture timeoutFuture;

    /**
     * Starts false and only markDone sets it. Once true, RequestManager skips the callback for
     * every outcome.
     */
    public boolean done;

    /**
     * @param aIdentifier
     *            the identifier of the request.
     * @param aRequest
     *            the request, not null.
     * @param aCallback
     *            the callback, may be null.
     * @param aTimeoutFuture
     *            the future of the scheduled timeout, not null.
     */
    public PendingRequest(int aIdentifier, Request aRequest, Request.Callback aCallback, ScheduledFuture aTimeoutFuture) {
        super();
        checkNotNull(aRequest, "aRequest cannot be null");
        checkNotNull(aTimeoutFuture, "aTimeoutFuture cannot be null");
        request = aRequest;
        identifier = aIdentifier;
        timeoutFuture = aTimeoutFuture;
        callback = aCallback;
    }

    /**
     * Gets the callback of the Request.
     * 
     * @return The callback of the Request.
     */
    public final Request.Callback getCallback() {
        return callback;
    }

    /**
     * Gets the identifier of the Request.
     * 
     * @return The identifier of the Request.
     */
    public final int getIdentifier() {
        return identifier;
    }

    /**
     * Gets the Request content.
     * 
     * @return the Request content.
     */
    public final Request getRequest() {
        return request;
    }

    /**
     * Gets if the request is done or not.
     * 
     * @return True if the request is done and false otherwise.
     */
    public final boolean isDone() {
        return done;
    }

    /**
     * Mark the request as done.
     */
    public final void markDone() {
        done = true;
    }

    /**
     * Cancels the timeout of the request.
     * 
     * @return True if the timeout was canceled and false otherwise.
     */
    public final boolean cancelTimeout() {
        // Future.cancel returns false when the timeout task already ran or was cancelled;
        // RequestManager delivers success or error either way. Passing true lets a running timeout
        // task be interrupted.
        return timeoutFuture.cancel(true);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("QueuedRequest [request=");
        stringBuilder.append(request);
        stringBuilder.append(", identifier=");
        stringBuilder.append(identifier);
        stringBuilder.append("]");

        return stringBuilder.toString();
    }
}
