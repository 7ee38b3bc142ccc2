package com.fenrero.android.network.request.internal;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

import android.os.Handler;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.Message;
import com.fenrero.android.network.clientchannel.MessageImpl;
import com.fenrero.android.network.clientchannel.internal.MessageSender;
import com.fenrero.android.network.clientchannel.internal.Subscription;
import com.fenrero.android.network.clientchannel.internal.InternalClientChannel;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Component that allows requests to be sent to a remote entity using a {@link InternalClientChannel}.
 * 
 */
public final class RequestManager implements RequestDispatcher {

    /**
     * Reserved code for the Exception with request manager.
     */
    public static Integer RESERVED_CODE = 20;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the manager must be built
     * on a thread that has one. Timeout callbacks are delivered on that thread.
     */
    public final Handler handler;
    public final Subscription responseChannel;
    public final Subscription exceptionChannel;
    /**
     * Keys are Integer identifiers and values are PendingRequest. An entry leaves the map only
     * through handleResponse, handleError or handleTimeout, whichever comes first.
     */
    public final Map pendingRequests;
    /**
     * One thread is enough because each timeout task only posts to the handler.
     */
    public final ScheduledThreadPoolExecutor timeoutExecutor;
    /**
     * Starts at 0, so the first identifier sent is 1. After 2147483647 it wraps to -2147483648.
     */
    public final AtomicInteger identifierGenerator;
    public final MessageSender sender;
    public final ClientChannel.DeliveryMode deliveryMode;
    public final long baseTimeout;

    /**
     * Default constructor for RequestManager.
     * 
     * @param aClientChannel
     *            the ClientChannel associated to the request manager.
     * @param aDeliveryMode
     *            the DeliveryMode of the RequestManager.
     */
    public RequestManager(final InternalClientChannel aClientChannel, final ClientChannel.DeliveryMode aDeliveryMode) {

        checkNotNull(aClientChannel, "aClientChannel cannot be null");
        baseTimeout = 0;
        deliveryMode = aDeliveryMode;
        sender = aClientChannel.createSender(deliveryMode);
        responseChannel = aClientChannel.subscribe("response");
        exceptionChannel = aClientChannel.subscribe("exception");
        identifierGenerator = new AtomicInteger();
        pendingRequests = new HashMap();
        timeoutExecutor = new ScheduledThreadPoolExecutor(1);
        handler = new Handler();

        // Listeners are attached last, once every field they reach through this manager is set.
        responseChannel.setListener(new ResponseListener(this));
        exceptionChannel.setListener(new ExceptionListener(this));

    }

    /**
     * Gets the handler of the given request manager.
     * 
     * @param aManager
     *            the RequestManager.
     * @return the handler of the RequestManager.
     */
    public static Handler getHandler(RequestManager aManager) {
        return aManager.handler;
    }

    /**
     * Handles a {@link RequestError}.
     * 
     * @param aMessage
     *            the Message containing the RequestError.
     */
    public final void handleError(Message aMessage) {
        checkNotNull(aMessage);

        // The content must be an ExceptionContainer, otherwise a ClassCastException is thrown.
        // Only code 20 (RESERVED_CODE) is handled.
        ExceptionContainer packagedException = (ExceptionContainer) aMessage.getContent();
        // errors with another code are ignored by the request manager
        if (RESERVED_CODE.equals(packagedException.getCode())) {
            // check requestError
            checkState(packagedException.getContent() instanceof RequestError,
                       "Request error must be instance of RequestError");
            final RequestError requestError = (RequestError) packagedException.getContent();

            int requestIdentifier = requestError.getIdentifier();
            // Removing before notifying means a second error or response for the same identifier
            // finds nothing and is ignored.
            final PendingRequest queuedRequest = (PendingRequest) pendingRequests.remove(Integer
                .valueOf(requestIdentifier));
            if (queuedRequest == null) {
                return;
            }

            // cancel possible timeout; a timeout task already posted will find no entry and do nothing.
            queuedRequest.cancelTimeout();

            // check if already done or not
            if (!queuedRequest.isDone()) {
                // process
                final Request request = queuedRequest.getRequest();
                // Reached when the request was not cancelled. A null callback means the error is
                // dropped.
                final Request.Callback callback = queuedRequest.getCallback();
                if (callback != null) {
                    callback.requestDidFailWithError(request, requestError);
                }
            }
        }
    }

    /**
     * Handles a received response message whose content is a {@link PackagedResponse}.
     * 
     * @param aMessage
     *            the Message received
     */
    public final void handleResponse(Message aMessage) {
        checkNotNull(aMessage);

        final PackagedResponse response = (PackagedResponse) aMessage.getContent();

        final int identifier = response.getIdentifier();
        // Removed first so a late timeout or duplicate response for this identifier finds no
        // entry.
        final PendingRequest queuedRequest = (PendingRequest) pendingRequests.remove(Integer.valueOf(identifier));
        if (queuedRequest == null) {
            return;
        }
        // Cancel timeout; a timeout task already posted will find no entry and do nothing.
        queuedRequest.cancelTimeout();
        // check request is not canceled
        if (!queuedRequest.isDone()) {
            final Request request = queuedRequest.getRequest();
            // Code and content are stored on the request before the callback, so
            // requestDidSucceed can read them.
            request.setResponseContent(response.getContent());
            request.setResponseCode(response.getCode());
            final Request.Callback callback = queuedRequest.getCallback();
            if (callback != null) {
                callback.requestDidSucceed(request);
            }
        }
    }

    /**
     * Handles the time out of a PendingRequest.
     * 
     * @param aRequestIdentifier
     *            the identifier of the pending request that has timed out.
     */
    public final void handleTimeout(int aRequestIdentifier) {
        // Reached from TimeoutTaskPoster on the handler thread. If a response or error already
        // removed the entry, nothing happens.
        final PendingRequest queuedRequest = (PendingRequest) pendingRequests.remove(Integer
            .valueOf(aRequestIdentifier));
        if (queuedRequest == null) {
            return;
        }

        // Check request is not canceled
        if (!queuedRequest.isDone()) {
            final Request request = queuedRequest.getRequest();
            final Request.Callback callback = queuedRequest.getCallback();
            if (callback != null) {
                callback.requestDidTimeout(request);
            }
        }
    }

    /**
     * Sends the {@link Request} using the given {@link ClientChannel.DeliveryMode}.
     * 
     * @param aRequest
     *            The Request request to send. This parameter must not be null.
     * @param aCallback
     *            the Request.Callback(useful to know the result the request corresponding to the callback could be
     *            null, this parameter is optional).
     * @param aTimeout
     *            the delay after which the request should timeout in ms.
     * @param aMode
     *            the DeliveryMode to ues for the request sending.
     * @param aDeliveryDelay
     *            the delay after which the delivery mode could not be applied when sending the request.
     * @return the identifier of the sent request.
     */
    @Override
    public int send(Request aRequest, Request.Callback aCallback, long aTimeout, ClientChannel.DeliveryMode aMode,
            long aDeliveryDelay) {
        checkNotNull(aRequest);
        // Generate a identifier
        final int identifier = identifierGenerator.incrementAndGet();
        // create schedule for timeout callback
        TimeoutRunnable to = new TimeoutRunnable(this, identifier);
        // package the request with its identifier so the response can be matched
        PackagedRequest packagedRequest= new PackagedRequest(identifier,
                aRequest.getType (),
                aRequest.getContent ());
        Message toSend = new MessageImpl ("request",
                packagedRequest);
        // schedule the timeout
        ScheduledFuture of = timeoutExecutor.schedule(to, aTimeout, TimeUnit.MILLISECONDS);
        // The entry is stored before sender.send so a response arriving at once can be matched.
        // The timeout, in milliseconds, counts from scheduling, not from delivery.
        PendingRequest queuedRequest = new PendingRequest(identifier, aRequest, aCallback, of);
        pendingRequests.put(Integer.valueOf(identifier), queuedRequest);
        sender.send(toSend, aMode, aDeliveryDelay);
        return identifier;
    }

    /**
     * Marks the {@link Request} corresponding to the given identifier as done, so that its callback is not notified.
     * 
     * @param aIdentifier
     *            the identifier of the request to cancel.
     */
    @Override
    public void cancel(int aIdentifier) {
        // Get the queued request and mark it as done
        final PendingRequest queuedRequest = (PendingRequest) pendingRequests.get(aIdentifier);
        if (queuedRequest == null) {
            return;
        }

        // The entry stays in the map. markDone only suppresses the callback when the response,
        // error or timeout later removes it.
        queuedRequest.markDone();
    }
}
