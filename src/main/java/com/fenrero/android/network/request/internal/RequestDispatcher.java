package com.fenrero.android.network.request.internal;

import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.request.Request;

/**
 * Interface giving access to send {@link Request} over ClientChannel using a {@link ClientChannel.DeliveryMode}.
 * 
 */
public interface RequestDispatcher {

    /**
     * Marks the {@link Request} corresponding to the given identifier as done, so that its callback is not notified.
     * 
     * @param anIdentifier
     *            the identifier of the request to cancel.
     */
    public void cancel(int anIdentifier);

    /**
     * Sends the given {@link Request}.
     * 
     * @param aRequest
     *            the Request to send. This parameter must not be null.
     * @param aCallback
     *            the Request.Callback(useful to know the result the request corresponding to the callback could be
     *            null, this parameter is optional).
     * @param aTimeout
     *            the delay after which the request should timeout in ms.
     * @param aMode
     *            the DeliveryMode to ues for the request sending.
     * @param aDeliveryDelay
     *            the delay after which the delivery mode could not be applied when sending the request.
     * @return an int identifying the {@link Request} sent to the remote entity.
     */
    int send(Request aRequest, Request.Callback aCallback, long aTimeout, ClientChannel.DeliveryMode aMode,
            long aDeliveryDelay);
}
