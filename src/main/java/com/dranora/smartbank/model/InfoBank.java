/*
 * Groups four String values as a serializable bean with public fields and plain accessors that
 * store and return values unchanged; nothing is validated.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class InfoBank implements Serializable {

	public static final long serialVersionUID = -8400145863105074919L;

	/**
	 * attributs
	 */
	public String adresse;
	public String agence;
	public String nom;
	public String ville;

	/**
	 * Leaves all four fields null until they are set.
	 */
	public InfoBank() {
		super();
	}

	public String getAdresse() {
		return adresse;
	}

	public String getAgence() {
		return agence;
	}

	public String getNom() {
		return nom;
	}

	public String getVille() {
		return ville;
	}

	public void setAdresse(String adresse) {
		this.adresse = adresse;
	}

	public void setAgence(String agence) {
		this.agence = agence;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}


	public void setVille(String ville) {
		this.ville = ville;
	}
}
