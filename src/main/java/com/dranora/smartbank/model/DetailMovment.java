/*
 * Holds one movement record as a serializable bean: four String fields and a long movementDate,
 * read and written through plain accessors or directly, since the fields are public. No
 * constructor is declared, so Java's implicit no-argument one leaves the Strings null and
 * movementDate 0.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class DetailMovment implements Serializable {

	public static final long serialVersionUID = -7995511270509286123L;
	/**
	 * Attributs
	 */
	public String numeroSequence;
			public String identification;
			public String libelle;
			public long movementDate;
			public String userLoginKey;
			
		
			
			
			
			public String getIdentification() {
				return identification;
			}




			public String getLibelle() {
				return libelle;
			}




			public long getMovementDate() {
				return movementDate;
			}




			public String getNumeroSequence() {
				return numeroSequence;
			}




			public String getUserLoginKey() {
				return userLoginKey;
			}




			public void setIdentification(String identification) {
				this.identification = identification;
			}




			public void setLibelle(String libelle) {
				this.libelle = libelle;
			}




			public void setMovementDate(long movementDate) {
				this.movementDate = movementDate;
			}




			public void setNumeroSequence(String numeroSequence) {
				this.numeroSequence = numeroSequence;
			}




			public void setUserLoginKey(String userLoginKey) {
				this.userLoginKey = userLoginKey;
			}




			@Override
			public String toString() {
				// Builds DetailMovment{...} with every value wrapped in single quotes,
				// movementDate included even though it is a number, and a null String shows as
				// 'null'; for example movementDate 0 gives movementDate='0'.
				final StringBuilder sb = new StringBuilder("DetailMovment{");
				sb.append("numeroSequence='").append(numeroSequence).append('\'');
				sb.append(", identification='").append(identification).append('\'');
				sb.append(", libelle='").append(libelle).append('\'');
				sb.append(", movementDate='").append(movementDate).append('\'');
				sb.append(", userLoginKey='").append(userLoginKey).append('\'');
				sb.append('}');
				return sb.toString();
			}
}
