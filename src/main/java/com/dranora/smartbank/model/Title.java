/*
 * Holds String identifiers plus openingDate and updateDate as longs in a serializable bean. The
 * two ...ToString getters pass those longs to AppUtils.formatDate and return its String, while
 * every other accessor stores or returns a field unchanged.
 */
package com.dranora.smartbank.model;

import d.e.b.a.a0.AppUtils;

import java.io.Serializable;

public class Title implements Serializable {

	public static final long serialVersionUID = -5093391511747365384L;

	/**
	 * attributs
	 */
	public String clientNumber;
	public String titleAccount;
	public String titleSg2pAccount;
	public String cashAccount;
	public String inProgress;
	public long openingDate;
	public long updateDate;

	public Title() {
		super();
	}

	/**
	 * Static, so it is called on the class; it returns the same constant that serialization
	 * checks.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getCashAccount() {
		return cashAccount;
	}

	public String getClientNumber() {
		return clientNumber;
	}

	public String getInProgress() {
		return inProgress;
	}

	public long getOpeningDate() {
		return openingDate;
	}
	
	/**
	 * Formats the current field on every call; after the default constructor openingDate is 0
	 * until set, and 0 is what gets formatted.
	 */
	public String getOpeningDateToString() {
		return AppUtils
				.formatDate(openingDate);
	}
	
	public String getTitleAccount() {
		return titleAccount;
	}
	
	

	public String getTitleSg2pAccount() {
		return titleSg2pAccount;
	}

	public long getUpdateDate() {
		return updateDate;
	}
	
	public String getUpdateDateToString() {
		
		return AppUtils
				.formatDate(updateDate);
	}
	

	public void setCashAccount(String cashAccount) {
		this.cashAccount = cashAccount;
	}

	public void setClientNumber(String clientNumber) {
		this.clientNumber = clientNumber;
	}

	public void setInProgress(String inProgress) {
		this.inProgress = inProgress;
	}

	public void setOpeningDate(long openingDate) {
		this.openingDate = openingDate;
	}

	public void setTitleAccount(String titleAccount) {
		this.titleAccount = titleAccount;
	}

	public void setTitleSg2pAccount(String titleSg2pAccount) {
		this.titleSg2pAccount = titleSg2pAccount;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	}
