/*
 * Serializable record of one account movement, holding identifiers, amounts, dates and flags as
 * public fields with matching accessors. colone copies most fields from another instance, and
 * toString renders the same subset through MessageFormatter. Three fields, detailsExist,
 * userLoginKey and movementDate, are left out of both the copy and the text, so they must be set
 * separately after a copy. Integer flags such as isWaiting and detailsExist have no range enforced
 * here.
 */
package com.dranora.smartbank.model;

import app.util.text.format.MessageFormatter;

import java.io.Serializable;

public class AccountDetails implements Serializable {

    /**
     * Java serialization version marker; keep it unchanged while the field layout stays
     * compatible, or stored instances stop deserializing.
     */
    public static final long serialVersionUID = 8964214473672966278L;
    public String accountNumber;
    public String agenceId;
    /**
     * Amounts and dates are long values taken as given; this class applies no scaling, sign or
     * time-unit rule.
     */
    public long amountByDate;
    public String codeCurrency;
    public int detailsExist;
    public int id;
    public int isWaiting;
    public String transactionCurrency;
    public long transactionDate;
    public String transactionLibelle;
    public long transactionAmount;
    public int type;
    public String numeroSequence;
    public String identification;
    public String userLoginKey;
    public long movementDate;

    /**
     * Overwrites this object's fields with the argument's, read through its getters; a null
     * argument throws NullPointerException at the first call. Every copied field is a primitive or
     * a String, so later changes to either object do not reach the other. detailsExist,
     * userLoginKey and movementDate keep whatever this instance already held; copying into a fresh
     * object, for example, leaves them at 0, null and 0.
     */
    public void colone(AccountDetails accountDetails) {
        this.accountNumber = accountDetails.getAccountNumber();
        this.agenceId = accountDetails.getAgenceId();
        this.amountByDate = accountDetails.getAmountByDate();
        this.codeCurrency = accountDetails.getCodeCurrency();
        this.id = accountDetails.getId();
        this.isWaiting = accountDetails.getIsWaiting();
        this.transactionAmount = accountDetails.getTransactionAmount();
        this.transactionCurrency = accountDetails.getTransactionCurrency();
        this.transactionDate = accountDetails.getTransactionDate();
        this.transactionLibelle = accountDetails.getTransactionLibelle();
        this.type = accountDetails.getType();
        this.numeroSequence = accountDetails.getNumeroSequence();
        this.identification = accountDetails.getIdentification();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAgenceId() {
        return agenceId;
    }

    public long getAmountByDate() {
        return amountByDate;
    }

    public String getCodeCurrency() {
        return codeCurrency;
    }

    public int getDetailsExist() {
        return detailsExist;
    }

    public int getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public int getIsWaiting() {
        return isWaiting;
    }

    public long getMovementDate() {
        return movementDate;
    }

    public String getNumeroSequence() {
        return numeroSequence;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionLibelle() {
        return transactionLibelle;
    }

    public int getType() {
        return type;
    }

    public String getUserLoginKey() {
        return userLoginKey;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAgenceId(String agenceId) {
        this.agenceId = agenceId;
    }

    public void setAmountByDate(long amountByDate) {
        this.amountByDate = amountByDate;
    }

    public void setCodeCurrency(String codeCurrency) {
        this.codeCurrency = codeCurrency;
    }

    public void setDetailsExist(int detailsExist) {
        this.detailsExist = detailsExist;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setIsWaiting(int isWaiting) {
        this.isWaiting = isWaiting;
    }

    public void setMovementDate(long movementDate) {
        this.movementDate = movementDate;
    }

    public void setNumeroSequence(String numeroSequence) {
        this.numeroSequence = numeroSequence;
    }

    public void setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionLibelle(String transactionLibelle) {
        this.transactionLibelle = transactionLibelle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserLoginKey(String userLoginKey) {
        this.userLoginKey = userLoginKey;
    }

    @Override
    public String toString() {
        // Starts with id, then follows its own order. Each appendField call is given the label of
        // the next field, so reordering the calls misplaces labels. Numeric fields are appended
        // directly, without quotes.
        StringBuilder builder = MessageFormatter.startBuilder("AccountDetails{id=");
        builder.append(this.id);
        builder.append(", accountNumber='");
        MessageFormatter.appendField(builder, this.accountNumber, '\'', ", agenceId='");
        MessageFormatter.appendField(builder, this.agenceId, '\'', ", codeCurrency='");
        MessageFormatter.appendField(builder, this.codeCurrency, '\'', ", isWaiting=");
        builder.append(this.isWaiting);
        builder.append(", transactionDate=");
        builder.append(this.transactionDate);
        builder.append(", transactionAmount=");
        builder.append(this.transactionAmount);
        builder.append(", transactionLibelle='");
        MessageFormatter.appendField(builder, this.transactionLibelle, '\'', ", transactionCurrency='");
        MessageFormatter.appendField(builder, this.transactionCurrency, '\'', ", amountByDate=");
        builder.append(this.amountByDate);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", numeroSequence='");
        MessageFormatter.appendField(builder, this.numeroSequence, '\'', ", identification='");
        // identification closes the text through appendFieldEnd with a brace, producing e.g.
        // AccountDetails{id=3, accountNumber='...', ..., identification='...'}.
        return MessageFormatter.appendFieldEnd(builder, this.identification, '\'', '}');
    }

}
