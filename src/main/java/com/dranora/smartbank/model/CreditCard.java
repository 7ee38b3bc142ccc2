/*
 * Holds the details of one card as a serializable bean. Every field is public and has a plain
 * getter and setter that neither validates nor converts. watingTransactions, cardTotalAmount and
 * expirationDate are longs, type is an int, and every other field, plafond included, is an
 * unparsed String. No method reads another method's field, so values can be set in any order, and
 * toString is the only method that combines them.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class CreditCard implements Serializable {

	/**
	 * Fixed identifier checked by Java serialization; instances written under one value cannot be
	 * read back by a class with a different value, so it must stay unchanged while stored or
	 * transmitted forms exist.
	 */
	public static final long serialVersionUID = -1197888866776040914L;

	/**
	 *attributs
	 */
	public String clientNumber;
	public String cardNumber;
	public String typeName;
	public int type;
	public String cardName;
	public String cardNumerTrunc;
	public String accountNumber;
	public String cardCurrency;
	public long watingTransactions;
	public long cardTotalAmount;
	public String currentDate;
	public String typeDebit;
	public String brancheName;
	public String branchCode;
	public String titulaire;
	public long expirationDate;
	public String plafond;


	/**
	 * Creates an empty card: String fields stay null and numeric fields 0 until the setters or
	 * direct field writes fill them.
	 */
	public CreditCard() {
		super();
	}




	/**
	 * @return the plafond
	 */
	public String getPlafond() {
		// Returns the stored String as is; nothing here parses it, so a caller that needs a number
		// must parse it and handle bad text.
		return plafond;
	}

	/**
	 * @param plafond the plafond to set
	 */
	public void setPlafond(String plafond) {
		this.plafond = plafond;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getBrancheName() {
		return brancheName;
	}

	public String getCardCurrency() {
		return cardCurrency;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardNumerTrunc() {
		return cardNumerTrunc;
	}

	public long getCardTotalAmount() {
		return cardTotalAmount;
	}

	public String getClientNumber() {
		return clientNumber;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public long getExpirationDate() {
		return expirationDate;
	}

	public String getTitulaire() {
		return titulaire;
	}

	public int getType() {
		return type;
	}

	public String getTypeDebit() {
		return typeDebit;
	}

	public String getTypeName() {
		return typeName;
	}

	public long getWatingTransactions() {
		return watingTransactions;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBrancheName(String brancheName) {
		this.brancheName = brancheName;
	}

	public void setCardCurrency(String cardCurrency) {
		this.cardCurrency = cardCurrency;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardNumerTrunc(String cardNumerTrunc) {
		this.cardNumerTrunc = cardNumerTrunc;
	}

	public void setCardTotalAmount(long cardTotalAmount) {
		this.cardTotalAmount = cardTotalAmount;
	}

	public void setClientNumber(String clientNumber) {
		this.clientNumber = clientNumber;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public void setExpirationDate(long expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setTitulaire(String titulaire) {
		this.titulaire = titulaire;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeDebit(String typeDebit) {
		this.typeDebit = typeDebit;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setWatingTransactions(long watingTransactions) {
		this.watingTransactions = watingTransactions;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "CreditCard [clientNumber=" + clientNumber + ", cardNumber="
				+ cardNumber + ", typeName=" + typeName + ", type=" + type
				+ ", cardName=" + cardName + ", cardNumerTrunc="
				+ cardNumerTrunc + ", accountNumber=" + accountNumber
				+ ", cardCurrency=" + cardCurrency + ", watingTransactions="
				+ watingTransactions + ", cardTotalAmount=" + cardTotalAmount
				+ ", currentDate=" + currentDate + ", typeDebit=" + typeDebit
				+ ", brancheName=" + brancheName + ", branchCode="
				+ branchCode + ", titulaire=" + titulaire + ", expirationDate="
				+ expirationDate + "]";
	}


}
