/*
 * Serializable currency entry pairing a code with its label; the fields are public and also
 * reachable through getters and setters.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * A currency of the foreign-beneficiary form: code and label.
 */
public class Devise implements Serializable {

    public String code;
    public String libelle;

    /**
     * Leaves code and libelle null until the setters fill them.
     */
    public Devise() {
    }

    public Devise(String code, String libelle) {
        this.code = code;
        this.libelle = libelle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }
}
