/*
 * Holds seven String values in a serializable bean with public fields and plain accessors. The
 * only derived value is getSouscriptionDateToString, which reads souscriptionDate as a number and
 * hands it to AppUtils.formatDate.
 */
package com.dranora.smartbank.model;

import d.e.b.a.a0.AppUtils;

import java.io.Serializable;

public class LifeInsurance implements Serializable {

	public static final long serialVersionUID = -652368040768166066L;

	/**
	 * attributs
	 */
	public String nameProd;
	public String clientNumber;
	public String contractNumber;
	public String souscriptionDate;
	public String insuredName;
	public String xpfAmmount;
	public String euroAmmount;

	public LifeInsurance() {
		super();
	}

	public String getClientNumber() {
		return clientNumber;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public String getEuroAmmount() {
		return euroAmmount;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public String getNameProd() {
		return nameProd;
	}

	public String getSouscriptionDate() {
		return souscriptionDate;
	}
	
	/**
	 * Requires souscriptionDate to hold a base-10 long. Long.parseLong throws
	 * NumberFormatException when it is null, empty or non-numeric, so "1700000000000" parses but
	 * "12ab" fails before formatDate is reached.
	 */
	public String getSouscriptionDateToString() {
		
		return AppUtils
				.formatDate(Long
						.parseLong(souscriptionDate));
		
	}

	public String getXpfAmmount() {
		return xpfAmmount;
	}

	public void setClientNumber(String clientNumber) {
		this.clientNumber = clientNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public void setEuroAmmount(String euroAmmount) {
		this.euroAmmount = euroAmmount;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public void setNameProd(String nameProd) {
		this.nameProd = nameProd;
	}

	public void setSouscriptionDate(String souscriptionDate) {
		this.souscriptionDate = souscriptionDate;
	}

	public void setXpfAmmount(String xpfAmmount) {
		this.xpfAmmount = xpfAmmount;
	}

}
