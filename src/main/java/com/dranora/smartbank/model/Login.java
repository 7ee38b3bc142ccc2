/*
 * Holds three String values in a serializable bean with public fields and plain accessors; with no
 * declared constructor, all three start null.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class Login implements Serializable{
	
	public static final long serialVersionUID = 3757042406548243615L;
	
	public String login;
	public String password;
	public String codeOTP;
	
	
	public String getCodeOTP() {
		return codeOTP;
	}
	public String getLogin() {
		return login;
	}
	public String getPassword() {
		return password;
	}
	public void setCodeOTP(String codeOTP) {
		this.codeOTP = codeOTP;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	
	

}
