/*
 * Holds one credit card transaction record as a serializable object with public fields, getters
 * and setters: card number, card type, amount, date, transaction type, currency and title, plus a
 * first-transaction flag and a secure id. clone copies most of these from another record into this
 * one.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 *  This class represents the detail of credit card
 */
public class creditCardDetail implements Serializable {


    /**
     * Overwrites this record in place from the given one through its getters and returns nothing.
     * Because it takes an argument, it overloads rather than overrides Object.clone.
     * isFirstTransaction and secureId are not copied and keep this record's values. A null
     * argument throws NullPointerException at the first getter call.
     */
    public void clone(creditCardDetail creditCardDetail){
        cardNumber = creditCardDetail.getCardNumber();
        type = creditCardDetail.getType();
        transactionAmount = creditCardDetail.getTransactionAmount();
        transactionDate = creditCardDetail.getTransactionDate();
        transactionCurrency = creditCardDetail.getTransactionCurrency();
        transactionTitle = creditCardDetail.getTransactionTitle();
        transactionType = creditCardDetail.getTransactionType();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getType() {
        return type;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getTransactionTitle() {
        return transactionTitle;
    }

    /**
     * Reads the isFirstTransaction field; the matching setter is named setFirstTransaction,
     * following the usual boolean property naming.
     */
    public boolean isFirstTransaction() {
        return isFirstTransaction;
    }

    public String getSecureId() {
        return secureId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setTransactionTitle(String transactionTitle) {
        this.transactionTitle = transactionTitle;
    }

    public void setFirstTransaction(boolean firstTransaction) {
        isFirstTransaction = firstTransaction;
    }

    public void setSecureId(String secureId) {
        this.secureId = secureId;
    }

    /**
     * Fixed so that serialized records stay readable by this class as long as the value is
     * unchanged.
     */
    public static final long serialVersionUID = -6259382584010120026L;

    public String cardNumber ;
    public int type;
    public long transactionAmount;
    public long transactionDate ;
    public int transactionType ;
    public String transactionCurrency;
    public String transactionTitle ;
    public boolean isFirstTransaction ;
    public String secureId;


    @Override
    public String toString() {
        // Prints all nine fields as stored, with the string fields in quotes.
        return "creditCardDetail{cardNumber='" + cardNumber + '\''
                + ", type=" + type
                + ", transactionAmount=" + transactionAmount
                + ", transactionDate=" + transactionDate
                + ", transactionType=" + transactionType
                + ", transactionCurrency='" + transactionCurrency + '\''
                + ", transactionTitle='" + transactionTitle + '\''
                + ", isFirstTransaction=" + isFirstTransaction
                + ", secureId='" + secureId + '\''
                + '}';
    }
}
