package com.fenrero.android.network.clientchannel;

import com.google.common.collect.BiMap;
import com.fenrero.android.network.request.Request;

import java.util.Map;

/**
 * Interface exposing and controling the connection with the Fenrero server
 * <p>
 * Allows to send / receive requests and messages with the Fenrero server
 * </p>
 * <p>
 * Use {@link ClientChannelFactory} to create instances.
 * </p>
 */
public interface ClientChannel {
    /**
     * The delivery mode are used to define message and requests persistence in the network
     */
    enum DeliveryMode {
        /**
         * Messages are queued and kept until they are acknowledged
         */
        GUARANTEED_DELIVERY,
        /**
         * Messages will be sent only once, if the connection fails, the message may be lost
         */
        NOT_GUARANTEED_DELIVERY
    }

    /**
     * Register classes for content mapping between Java and the Fenrero SDK
     * @param aAdditionalClassMappings the additional class mappings
     */
    void addSerializables(BiMap aAdditionalClassMappings);

    /**
     * Add some informations about the user or the client application
     * @param aUserInfos The informations (Map[key, value]) relative to the user or its application
     */
    void addUserInfos(Map<String, String> aUserInfos);

    /**
     * Cancels a request sent and return immediately
     * @param aRequestId The request identifier generate by {@link #sendRequest(Request, Request.Callback, long)}
     */
    void cancelRequest(int aRequestId);

    /**
     * Connect the control channel to the Fenrero server
     */
    void connect();

    /**
     * Disconnect the control channel from the Fenrero server
     */
    void disconnect();

    /**
     * @return <code>true</code> if currently connected with the Fenrero server
     */
    boolean isConnected();

    /**
     * Set a listener for a specific message type
     * @param aMessageType A message type identifying the messages that will be send through this listener
     * @param aMsgListener A message listener
     */
    void registerMessageProcessor(String aMessageType, MessageListener aMsgListener);

    /**
     * Send a message to the Fenrero server
     * @param aMessage The message to send. Must not be null
     */
    void sendMessage(Message aMessage);

    /**
     * Send a message to the Fenrero server
     * @param aMessage  message to send. Must not be null
     * @param aMode  delivery mode
     * @param aTtl strive to provide this ttl to the delivered message
     */
    void sendMessage(Message aMessage, DeliveryMode aMode, long aTtl);

    /**
     * Send a message to the Fenrero server
     * @param aType The message type (sent as a bean property)
     * @param aContent The message content (sent as a bean property). May be null
     */
    void sendMessage(String aType, Object aContent);

    /**
     * Send a message to the Fenrero server
     * <p>
     * {@link DeliveryMode#GUARANTEED_DELIVERY} does not ensure that the message actually reaches the server: it may wait for a connection to be established before being sent
     * </p>
     * @param aType The message type (sent as a bean property)
     * @param aContent The message content (sent as a bean property). May be null
     * @param aMode delivery mode
     * @param aTtl strive to provide this ttl to the delivered message
     */
    void sendMessage(String aType, Object aContent, DeliveryMode aMode, long aTtl);

    /**
     * Send a request to the Fenrero server
     * @param aRequest The request to send. Must not be null
     * @param aCallback The callback to execute when the server has sent a response to the request.
     * @param aRequestTTL The maximum time we want the message to live on the server. Value defined in milliseconds
     * @return the identifier of the request
     */
    int sendRequest(Request aRequest, Request.Callback aCallback, long aRequestTTL);

    /**
     * Send a request to the Fenrero server
     * <p>
     * {@link DeliveryMode#GUARANTEED_DELIVERY} does not ensure that the request actually reaches the server: it may wait for a connection to be established before being sent
     * </p>
     * @param aRequest The request to send. Must not be null
     * @param aCallback The callback to execute when the server has sent a response to the request.
     * @param aRequestTTL The maximum time we want the message to live on the server. Value defined in milliseconds
     * @param aMode delivery mode for the request
     * @param aTtl strive to provide this ttl to the delivered message. <b>This parameter can be different from aRequestTTL</b>
     * @return the identifier of the request
     */
    int sendRequest(Request aRequest, Request.Callback aCallback, long aRequestTTL, DeliveryMode aMode, long aTtl);

    /**
     * Setter for auto reconnection mode.
     * @param aAutoReconnect the autoReconnect set to assign
     */
    void setAutoReconnect(boolean aAutoReconnect);

    /**
     * Unregister a specific message listener from any type
     * @param aMessageListener A message listener to unregister
     */
    void unregisterForAllMessageTypesMessageProcessor(MessageListener aMessageListener);

    /**
     * Remove a listener for a specific message type
     * @param aMessageType A message type identifying the messages that will be listened by this listener
     * @param aMessageListener A message listener to unregister
     */
    void unregisterMessageProcessor(String aMessageType, MessageListener aMessageListener);
}
