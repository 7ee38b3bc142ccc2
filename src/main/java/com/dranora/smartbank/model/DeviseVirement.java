package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * A currency a foreign transfer can be made in (row of deviseVirement): code and label.
 */
public class DeviseVirement implements Serializable {

    public String code;
    public String libelle;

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
