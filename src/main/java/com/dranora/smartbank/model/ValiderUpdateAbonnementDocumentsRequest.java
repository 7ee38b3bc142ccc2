/*
 * Carries a request to confirm a change to a documents subscription: an account number, a user id
 * and a relevepdf value, all strings. It is a serializable bean with an explicit empty
 * constructor, and toString quotes each value, printing unset fields as 'null'.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class ValiderUpdateAbonnementDocumentsRequest implements Serializable {

    public String accountNumber;
    public String userId;
    public String relevepdf;




    public String getAccountNumber() {
        return accountNumber;
    }

    public String getRelevepdf() {
        return relevepdf;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setRelevepdf(String relevepdf) {
        this.relevepdf = relevepdf;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public ValiderUpdateAbonnementDocumentsRequest() {


    }

    @Override
    public String toString() {
        return "ValiderUpdateAbonnementDocumentsRequest{" +
                "accountNumber='" + accountNumber + '\'' +
                ", userId='" + userId + '\'' +
                ", relevepdf='" + relevepdf + '\'' +
                '}';
    }
}
