/*
 * Holds ten String values for one entry in a serializable bean with public fields and plain
 * accessors; loadFormattedDetails turns six of them into multi-line display text.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class TitleValue implements Serializable {

	public static final long serialVersionUID = -2246737180685385470L;

	/**
	 * attributs
	 */
	public String isin;
	public String quantity;
	public String purchasingPrice;
	public String plusValue;
	public String evolution;
	public String currentCourse;
	public String libVal;
	public String valeur;
	public String titleSg2pAccount;
	public String userLoginKey;

	public String getCurrentCourse() {
		return currentCourse;
	}

	public String getEvolution() {
		return evolution;
	}

	public String getIsin() {
		return isin;
	}

	public String getLibVal() {
		return libVal;
	}

	public String getPlusValue() {
		return plusValue;
	}

	public String getPurchasingPrice() {
		return purchasingPrice;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getTitleSg2pAccount() {
		return titleSg2pAccount;
	}

	public String getUserLoginKey() {
		return userLoginKey;
	}

	public String getValeur() {
		return valeur;
	}

	public void setCurrentCourse(String currentCourse) {
		this.currentCourse = currentCourse;
	}

	public void setEvolution(String evolution) {
		this.evolution = evolution;
	}

	public void setIsin(String isin) {
		this.isin = isin;
	}

	public void setLibVal(String libVal) {
		this.libVal = libVal;
	}

	public void setPlusValue(String plusValue) {
		this.plusValue = plusValue;
	}

	public void setPurchasingPrice(String purchasingPrice) {
		this.purchasingPrice = purchasingPrice;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setTitleSg2pAccount(String titleSg2pAccount) {
		this.titleSg2pAccount = titleSg2pAccount;
	}

	public void setUserLoginKey(String userLoginKey) {
		this.userLoginKey = userLoginKey;
	}

	public void setValeur(String valeur) {
		this.valeur = valeur;
	}
	
	/**
	 * Joins isin, quantity, purchasingPrice, currentCourse, evolution and plusValue in that order,
	 * one per line, with " XPF" after purchasingPrice, currentCourse and plusValue and "%" after
	 * evolution, and no trailing newline. Values are appended unchanged, so a null field prints as
	 * "null"; quantity "10" and evolution "2.5" give the lines "10" and "2.5%". libVal, valeur,
	 * titleSg2pAccount and userLoginKey are left out.
	 */
	public String loadFormattedDetails() {
		return new StringBuilder()
				.append(this.isin).append("\n")
				.append(this.quantity).append("\n")
				.append(this.purchasingPrice).append(" XPF\n")
				.append(this.currentCourse).append(" XPF\n")
				.append(this.evolution).append("%\n")
				.append(this.plusValue).append(" XPF")
				.toString();
	}

}
