package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * A fee option of a foreign transfer: code sent as typeFrais, and its label.
 */
public class Frais implements Serializable {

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
