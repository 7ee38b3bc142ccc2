package com.fenrero.android.network.request;

/**
 * Class that holds information of an error notified to the request manager.
 * 
 */
public class RequestError {

    /**
     * Public and mutable. The no-argument constructor leaves code and identifier at 0 and message
     * null until the setters run.
     */
    public int code;
    public int identifier;
    public String message;

    /**
     * Constructor.
     */
    public RequestError() {
        super();
    }

    /**
     * Constructor with parameters.
     * 
     * @param anIdentifier
     *            the identifier of the request.
     * @param aCode
     *            the id of the typed error.
     * @param aMessage
     *            the error message.
     */
    public RequestError(int anIdentifier, int aCode, String aMessage) {
        // The identifier is the key RequestManager.handleError uses to find the pending request to
        // fail.
        identifier = anIdentifier;
        code = aCode;
        message = aMessage;
    }

    /**
     * Gets the error code.
     * 
     * @return the Error code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Gets the identifier.
     * 
     * @return integer.
     */
    public int getIdentifier() {
        return identifier;
    }

    /**
     * Gets the error message.
     * 
     * @return the Error message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the code.
     * 
     * @param aCode
     *            the error code.
     */
    public void setCode(int aCode) {
        code = aCode;
    }

    /**
     * Sets the identifier.
     * 
     * @param anIdentifier
     *            the request identifier.
     */
    public void setIdentifier(int anIdentifier) {
        identifier = anIdentifier;
    }

    /**
     * Sets the message attribute.
     * 
     * @param aMessage
     *            the message.
     */
    public void setMessage(String aMessage) {
        message = aMessage;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Example output for identifier 3, code 20 and message "x" is "[RequestError: identifier:
        // 3 + code: 20", a newline, then " Message: x]".
        stringBuilder.append("[RequestError: identifier: " + identifier + " + code: " + this.getCode());
        stringBuilder.append("\n Message: " + this.getMessage() + "]");

        return stringBuilder.toString();
    }
}
