/*
 * Serializable holder pairing an account name and number with a user key, with accessors and a
 * two-line toString.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * account param params of each clients
 * 
 */
public class AccountParam implements Serializable {

	public static final long serialVersionUID = 5930519196321916973L;
	public String accountName;
	public String accountNum;
	public String userLoginKey;

	public String getAccountName() {
		return accountName;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public String getUserLoginKey() {
		return userLoginKey;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}

	public void setUserLoginKey(String userLoginKey) {
		this.userLoginKey = userLoginKey;
	}

	@Override
	public String toString() {
		// Puts the name and the number on separate lines joined by a newline. String concatenation
		// turns an unset value into the word null, and userLoginKey is not shown.
		return this.accountName + "\n" + this.accountNum;
	}

}
