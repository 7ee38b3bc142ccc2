/*
 * Pairs a String number with an int array of codes.
 */
package com.dranora.smartbank.model;

public class KeyCode {

	public int[] codes;
	public String number;
	
	
	public KeyCode(){
		super();
	}
	

	public int[] getCodes() {
		return codes;
	}


	public String getNumber() {
		return number;
	}


	public void setCodes(int[] codes) {
		this.codes = codes;
	}


	public void setNumber(String number) {
		this.number = number;
	}


	/**
	 * Stores the array reference itself, so later changes to the caller's array show through
	 * getCodes.
	 */
	public KeyCode(String number, int[] codes) {
		super();
		this.number = number;
		this.codes = codes;
	}
	
	
}
