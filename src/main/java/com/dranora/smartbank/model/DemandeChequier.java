/*
 * Carries five String values in public fields with plain accessors and no parsing, checks or
 * defaults; being serializable, an instance can be stored or passed as a whole.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class DemandeChequier implements Serializable {
	
	
	/**
	 * Fixed serialization identifier; changing it makes earlier serialized instances unreadable.
	 */
	public static final long serialVersionUID = -265812239863617142L;
	
	/**
	 * attributs
	 */
	public String numCompte;
	public String agence;
	public String devise;
	public String remise;
	public String typeChequier;
	
	/**
	 * Leaves all five fields null until they are set.
	 */
	public DemandeChequier() {
		super();
	}
	
	public String getAgence() {
		return agence;
	}
	public String getDevise() {
		return devise;
	}
	public String getNumCompte() {
		return numCompte;
	}
	public String getRemise() {
		return remise;
	}
	public String getTypeChequier() {
		return typeChequier;
	}
	public void setAgence(String agence) {
		this.agence = agence;
	}
	public void setDevise(String devise) {
		this.devise = devise;
	}
	public void setNumCompte(String numCompte) {
		this.numCompte = numCompte;
	}
	public void setRemise(String remise) {
		this.remise = remise;
	}
	public void setTypeChequier(String typeChequier) {
		this.typeChequier = typeChequier;
	}

}
