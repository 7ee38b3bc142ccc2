package com.fenrero.android.network.request;

/**
 * Request sent over a ClientChannel, used in conjunction with {@link Callback} and the {@link RequestDispatcher}
 * component. </br> A request has a minimal interface composed of a type and a content.
 * </br> Additionally, the request will hold the response fetched by the RequestDispatcher as well as the response code.
 * 
 */
public interface Request {

    /**
     * Internal interface used by the {@link RequestDispatcher} to notify of a request result.
     * 
     */
    public interface Callback {

        /**
         * Notification of a successful request.
         * 
         * @param aRequest
         *            the Request that has succeed.
         */
        public void requestDidSucceed(Request aRequest);

        /**
         * Notification of a Request error.
         * 
         * @param aRequest
         *            the Request which has failed.
         * @param aError
         *            the RequestError corresponding to the request failure.
         */
        public void requestDidFailWithError(Request aRequest, RequestError aError);

        /**
         * Notification of a Request timeout.
         * 
         * @param aRequest
         *            the Request which has timed out.
         */
        public void requestDidTimeout(Request aRequest);
    }

    /**
     * Gets the response code.
     * 
     * @return The response code.
     */
    int getCodeResponse();

    /**
     * Gets the request content.
     * 
     * @return the request content.
     */
    Object getContent();

    /**
     * Gets the response content.
     * 
     * @return The response content or null.
     */
    Object getResponseContent();

    /**
     * Gets the type attribute.
     * 
     * @return the type attribute.
     */
    String getType();

    /**
     * Sets the response code.
     * 
     * @param aMessageCode
     *            the response code.
     */
    void setResponseCode(int aMessageCode);

    /**
     * Sets the response content
     * 
     * @param aResponse
     *            the response.
     */
    void setResponseContent(Object aResponse);
}
