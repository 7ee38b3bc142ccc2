/*
 * Serializable data holder for one account, with public fields, a getter and setter for each, and
 * a toString that writes every field through MessageFormatter. Values can be read and written
 * through the accessors or directly, since the fields are public, and nothing here checks or
 * normalises them. Only balance and watingTransactions are numeric (long); every other value,
 * including hasRelevePdf, is a String.
 */
package com.dranora.smartbank.model;

import app.util.text.format.MessageFormatter;

import java.io.Serializable;

public class Account implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * Account data fail to deserialize with InvalidClassException, so keep it when editing fields.
     */
    public static final long serialVersionUID = 8049883139957369778L;

    public String accountCourant;
    public String accountName;
    public String accountNumber;
    public String accountType;
    /**
     * Held as a long and written by toString as a plain decimal number, with no currency
     * formatting or scaling applied in this class.
     */
    public long balance;
    public String branchCode;
    public String branchName;
    public String clientNumber;
    public String codeCurrency;
    public String currency;
    public String currentDate;
    public String rib;
    public long watingTransactions;
    public String relevepdf;
    public String titulaire;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; this class enforces no
     * particular value.
     */
    public String hasRelevePdf;

    public String getAccountCourant() {
        return accountCourant;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public long getBalance() {
        return balance;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public String getCodeCurrency() {
        return codeCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getHasRelevePdf() {
        return hasRelevePdf;
    }

    public String getRelevepdf() {
        return relevepdf;
    }

    public String getRib() {
        return rib;
    }

    public String getTitulaire() {
        return titulaire;
    }

    public long getWatingTransactions() {
        return watingTransactions;
    }

    public void setAccountCourant(String accountCourant) {
        this.accountCourant = accountCourant;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public void setCodeCurrency(String codeCurrency) {
        this.codeCurrency = codeCurrency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setHasRelevePdf(String hasRelevePdf) {
        this.hasRelevePdf = hasRelevePdf;
    }

    public void setRelevepdf(String relevepdf) {
        this.relevepdf = relevepdf;
    }

    public void setRib(String rib) {
        this.rib = rib;
    }

    public void setTitulaire(String titulaire) {
        this.titulaire = titulaire;
    }

    public void setWatingTransactions(long watingTransactions) {
        this.watingTransactions = watingTransactions;
    }

    @Override
    public String toString() {
        // Writes the fields in a fixed order that differs from their declaration order. Each
        // appendField call takes the field value, a quote character and the label that opens the
        // next field, so each field's label is written by the call before it. Moving or removing
        // one call therefore puts labels beside the wrong values. The two long fields are appended
        // directly, without quotes, between the quoted ones.
        StringBuilder builder = MessageFormatter.startBuilder("Account{clientNumber='");
        MessageFormatter.appendField(builder, this.clientNumber, '\'', ", accountNumber='");
        MessageFormatter.appendField(builder, this.accountNumber, '\'', ", balance=");
        builder.append(this.balance);
        builder.append(", currency='");
        MessageFormatter.appendField(builder, this.currency, '\'', ", codeCurrency='");
        MessageFormatter.appendField(builder, this.codeCurrency, '\'', ", accountType='");
        MessageFormatter.appendField(builder, this.accountType, '\'', ", accountName='");
        MessageFormatter.appendField(builder, this.accountName, '\'', ", watingTransactions=");
        builder.append(this.watingTransactions);
        builder.append(", rib='");
        MessageFormatter.appendField(builder, this.rib, '\'', ", branchCode='");
        MessageFormatter.appendField(builder, this.branchCode, '\'', ", branchName='");
        MessageFormatter.appendField(builder, this.branchName, '\'', ", currentDate='");
        MessageFormatter.appendField(builder, this.currentDate, '\'', ", titulaire='");
        MessageFormatter.appendField(builder, this.titulaire, '\'', ", relevepdf='");
        MessageFormatter.appendField(builder, this.relevepdf, '\'', ", accountCourant='");
        MessageFormatter.appendField(builder, this.accountCourant, '\'', ", hasRelevePdf='");
        // The last field goes through appendFieldEnd with the closing brace, and its result is the
        // finished text, e.g. Account{clientNumber='...', ..., hasRelevePdf='...'}.
        return MessageFormatter.appendFieldEnd(builder, this.hasRelevePdf, '\'', '}');
    }

}
