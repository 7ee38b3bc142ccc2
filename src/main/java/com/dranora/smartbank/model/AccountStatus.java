package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * Answer to "subscription": a status code and the server's message.
 */
public class AccountStatus implements Serializable {

    public int status;
    public String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
