/*
 * Holds a currency code, an execution date and an amount as a serializable object with public
 * fields and plain getters and setters. It has only Java's default constructor, so every field
 * starts as null or 0.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class VerfierMontant implements Serializable {


    public static final long serialVersionUID = 8696629061587911157L;

    public String devise;
    public long dateExecution;
    public long montant;

    public long getDateExecution() {
        return dateExecution;
    }

    public String getDevise() {
        return devise;
    }

    public long getMontant() {
        return montant;
    }

    public void setDateExecution(long dateExecution) {
        this.dateExecution = dateExecution;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public void setMontant(long montant) {
        this.montant = montant;
    }

    @Override
    public String toString() {
        // Prints the three fields as stored, with devise in quotes.
        return "VerfierMontant{devise='" + devise + '\''
                + ", dateExecution=" + dateExecution
                + ", montant=" + montant
                + '}';
    }
}
