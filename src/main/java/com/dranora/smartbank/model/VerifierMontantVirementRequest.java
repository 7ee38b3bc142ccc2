/*
 * Holds just an execution date and an amount as a serializable object, settable through either
 * constructor, the setters or the public fields.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class VerifierMontantVirementRequest implements Serializable {

    public long dateExecution;
    public long montant;

    public VerifierMontantVirementRequest(){}

    public VerifierMontantVirementRequest(long dateExecution, long montant) {
        this.dateExecution = dateExecution;
        this.montant = montant;
    }

    public long getDateExecution() {
        return dateExecution;
    }

    public long getMontant() {
        return montant;
    }

    public void setDateExecution(long dateExecution) {
        this.dateExecution = dateExecution;
    }

    public void setMontant(long montant) {
        this.montant = montant;
    }

    public static final long serialVersionUID = 7208554072818085294L;

    @Override
    public String toString() {
        // Puts a line break before each field name, so the output spans three lines rather than
        // one.
        return "VerifierMontantVirementRequest{\n dateExecution=" + dateExecution
                + "\n , montant=" + montant
                + '}';
    }
}
