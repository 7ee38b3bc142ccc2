/*
 * Holds a request's type and content, both fixed at construction, plus a response code and content
 * that RequestManager.handleResponse stores before calling requestDidSucceed; the error and
 * timeout paths leave the response fields unset.
 */
package com.fenrero.android.network.request;

import static com.google.common.base.Preconditions.checkArgument;

import org.apache.commons.lang3.StringUtils;

public class RequestImpl implements Request {

    /**
     * Stays 0 until setResponseCode is called, and handleError and handleTimeout never call it.
     */
    public int responseCode;
    /**
     * Null until setResponseContent is called.
     */
    public Object responseContent;
    public final Object content;
    public final String type;

    /**
     * Constructor.
     * 
     * @param aType
     *            the message type.
     * @param acontent
     *            the content of the request.
     */
    public RequestImpl(String aType, Object acontent) {
        // Throws IllegalArgumentException when aType is blank. Content is not checked and may
        // be null.
        checkArgument(StringUtils.isNotBlank(aType), "aType can not be blank");

        type = aType;
        content = acontent;
    }

    @Override
    public int getCodeResponse() {
        return responseCode;
    }

    @Override
    public Object getContent() {
        return content;
    }

    @Override
    public Object getResponseContent() {
        return responseContent;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setResponseCode(int aMessageCode) {
        responseCode = aMessageCode;
    }

    @Override
    public void setResponseContent(Object aResponse) {
        responseContent = aResponse;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Request [type=");
        stringBuilder.append(type);
        stringBuilder.append(", content=");
        // Null content or response content prints as "null", because append(Object) goes through
        // String.valueOf.
        stringBuilder.append(content);
        stringBuilder.append(", responseCode=");
        stringBuilder.append(responseCode);
        stringBuilder.append(", responseContent=");
        stringBuilder.append(responseContent);
        stringBuilder.append("]");

        return stringBuilder.toString();
    }

}
