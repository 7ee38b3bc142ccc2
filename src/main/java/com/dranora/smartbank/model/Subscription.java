/*
 * Plain mutable holder for the online-registration request: all fields are public and also reached
 * through getters and setters. Each field keeps its Java default (null, or 0 for date) until a
 * setter or a direct write fills it.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * Request content of "subscription" (online registration); date is the birth date in ms.
 */
public class Subscription implements Serializable {

    public String accountNumber;
    /**
     * A long in milliseconds. It is 0 when never set, which reads as the epoch rather than as an
     * absent value.
     */
    public long date;
    public String email;
    public String firstName;
    public String lastName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
