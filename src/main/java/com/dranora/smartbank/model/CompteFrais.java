/*
 * Holds one account record with its numeroCompte, owner userId, libelle, secureId and devise,
 * exposed through plain getters and setters.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class CompteFrais implements Serializable {
    public static final long serialVersionUID = 4457449240991050242L;
    public String numeroCompte;
    /**
     * userId is a String here, while BeneficiaireEtranger keeps its userId as an int.
     */
    public String userId;
    public String libelle;
    public String secureId;
    public String devise;

    public CompteFrais() {
    }


    /**
     * Sets only libelle; the other four fields stay null until their setters are called.
     */
    public CompteFrais(String libelle) {
        this.libelle = libelle;
    }

    public String getDevise() {
        return devise;
    }

    public String getLibelle() {
        return libelle;
    }

    public String getNumeroCompte() {
        return numeroCompte;
    }

    public String getSecureId() {
        return secureId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public void setNumeroCompte(String numeroCompte) {
        this.numeroCompte = numeroCompte;
    }

    public void setSecureId(String secureId) {
        this.secureId = secureId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints all five fields as they are, nulls shown as 'null'.
        return "CompteFrais{" +
                "numeroCompte='" + numeroCompte + '\'' +
                ", userId='" + userId + '\'' +
                ", libelle='" + libelle + '\'' +
                ", secureId='" + secureId + '\'' +
                ", devise='" + devise + '\'' +
                '}';
    }
}
