/*
 * Serializable carrier for the one int code of a password-change answer, exposed through a plain
 * getter and setter.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * Answer to "ChangePassword": 100 changed, 400 refused.
 */
public class ChangePasswordResponse implements Serializable {

    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
