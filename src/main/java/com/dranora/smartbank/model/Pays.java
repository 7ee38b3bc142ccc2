/*
 * Holds a code, a libelle and a urlGuide as Strings in a serializable bean; the two-argument
 * constructor fills only code and libelle and leaves urlGuide null until setUrlGuide is called.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class Pays implements Serializable {

	public static final long serialVersionUID = -6023116075298394392L;

	public String code;
	public String libelle;
	public String urlGuide;

	public Pays() {
		super();
	}
	
	

	public String getCode() {
		return code;
	}



	public String getLibelle() {
		return libelle;
	}



	public String getUrlGuide() {
		return urlGuide;
	}



	public void setCode(String code) {
		this.code = code;
	}



	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}



	public void setUrlGuide(String urlGuide) {
		this.urlGuide = urlGuide;
	}



	public Pays(String code, String libelle) {
		super();
		this.code = code;
		this.libelle = libelle;
	}

}
