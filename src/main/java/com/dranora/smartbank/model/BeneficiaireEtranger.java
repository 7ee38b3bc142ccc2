/*
 * Holds one foreign beneficiary record for a user: two int ids, a secure id, the beneficiary's
 * name, four address lines and country code, the account number, and the bank's name, country
 * code, four address lines, sortcode and bankswift. Most String getters turn a null field into an
 * empty string, so readers get "" instead of null. equals and hashCode work on the raw fields
 * instead. returnViewType yields the constant 300, which differs from the 200 that
 * ComptesABeneficiaire returns through the same interface.
 */
package com.dranora.smartbank.model;

import app.transfer.model.ViewTypeProvider;

import java.io.Serializable;
import java.util.Objects;

/**
 * Every field is public, so code can read or write it directly and skip the getters' null-to-empty
 * defaulting.
 */
public class BeneficiaireEtranger implements Serializable, ViewTypeProvider {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while it stays
     * unchanged; editing the value makes those forms fail to deserialize.
     */
    public static final long serialVersionUID = -6881843486689644155L;
    /**
     * Both int ids start at 0 on the no-argument constructor, and their getters return them
     * unchanged.
     */
    public int idBeneficiaire;
    public int userId;
    public String secureId;
    public String nomBeneficiaire;
    public String adr1_benef;
    public String adr2_benef;
    public String adr3_benef;
    public String adr4_benef;
    public String codePaysBenef;
    public String numeroCompte;
    public String nomBank;
    public String codePaysBank;
    public String adr1_bnq;
    public String adr2_bnq;
    public String adr3_bnq;
    public String adr4_bnq;
    public String sortcode;
    public String bankswift;

    public BeneficiaireEtranger() {
    }

    public String getAdr1_benef() {
        // A null field reads as "" here, so a freshly built object gives empty strings; every
        // other String getter follows the same rule except getSecureId.
        return adr1_benef == null ? "" : adr1_benef;
    }

    public String getAdr1_bnq() {
        return adr1_bnq == null ? "" : adr1_bnq;
    }

    public String getAdr2_benef() {
        return adr2_benef == null ? "" : adr2_benef;
    }

    public String getAdr2_bnq() {
        return adr2_bnq == null ? "" : adr2_bnq;
    }

    public String getAdr3_benef() {
        return adr3_benef == null ? "" : adr3_benef;
    }

    public String getAdr3_bnq() {
        return adr3_bnq == null ? "" : adr3_bnq;
    }

    public String getAdr4_benef() {
        return adr4_benef == null ? "" : adr4_benef;
    }

    public String getAdr4_bnq() {
        return adr4_bnq == null ? "" : adr4_bnq;
    }

    public String getBankswift() {
        return bankswift == null ? "" : bankswift;
    }

    public String getCodePaysBank() {
        return codePaysBank == null ? "" : codePaysBank;
    }

    public String getCodePaysBenef() {
        return codePaysBenef == null ? "" : codePaysBenef;
    }

    public int getIdBeneficiaire() {
        return idBeneficiaire;
    }

    public String getNomBank() {
        return nomBank == null ? "" : nomBank;
    }

    public String getNomBeneficiaire() {
        return nomBeneficiaire == null ? "" : nomBeneficiaire;
    }

    public String getNumeroCompte() {
        return numeroCompte == null ? "" : numeroCompte;
    }

    public String getSecureId() {
        // This is the only String getter without the empty-string default, so it returns null
        // while secureId is unset.
        return secureId;
    }

    public String getSortcode() {
        return sortcode == null ? "" : sortcode;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int returnViewType() {
        // A fixed constant, the same for every instance whatever its field values.
        return 300;
    }

    public void setAdr1_benef(String adr1_benef) {
        this.adr1_benef = adr1_benef;
    }

    public void setAdr1_bnq(String adr1_bnq) {
        this.adr1_bnq = adr1_bnq;
    }

    public void setAdr2_benef(String adr2_benef) {
        this.adr2_benef = adr2_benef;
    }

    public void setAdr2_bnq(String adr2_bnq) {
        this.adr2_bnq = adr2_bnq;
    }

    public void setAdr3_benef(String adr3_benef) {
        this.adr3_benef = adr3_benef;
    }

    public void setAdr3_bnq(String adr3_bnq) {
        this.adr3_bnq = adr3_bnq;
    }

    public void setAdr4_benef(String adr4_benef) {
        this.adr4_benef = adr4_benef;
    }

    public void setAdr4_bnq(String adr4_bnq) {
        this.adr4_bnq = adr4_bnq;
    }

    public void setBankswift(String bankswift) {
        this.bankswift = bankswift;
    }

    public void setCodePaysBank(String codePaysBank) {
        this.codePaysBank = codePaysBank;
    }

    public void setCodePaysBenef(String codePaysBenef) {
        this.codePaysBenef = codePaysBenef;
    }

    public void setIdBeneficiaire(int idBeneficiaire) {
        this.idBeneficiaire = idBeneficiaire;
    }

    public void setNomBank(String nomBank) {
        this.nomBank = nomBank;
    }

    public void setNomBeneficiaire(String nomBeneficiaire) {
        this.nomBeneficiaire = nomBeneficiaire;
    }

    public void setNumeroCompte(String numeroCompte) {
        this.numeroCompte = numeroCompte;
    }

    public void setSecureId(String secureId) {
        this.secureId = secureId;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses of this type.
        if (!(o instanceof BeneficiaireEtranger)) return false;
        BeneficiaireEtranger that = (BeneficiaireEtranger) o;
        // Compares raw fields rather than getter results, so an object whose name is null is not
        // equal to one whose name is "", even though getNomBeneficiaire returns "" for both.
        return idBeneficiaire == that.idBeneficiaire && userId == that.userId && Objects.equals(nomBeneficiaire, that.nomBeneficiaire) && Objects.equals(numeroCompte, that.numeroCompte) && Objects.equals(adr1_benef, that.adr1_benef) && Objects.equals(adr2_benef, that.adr2_benef) && Objects.equals(adr3_benef, that.adr3_benef) && Objects.equals(adr4_benef, that.adr4_benef) && Objects.equals(nomBank, that.nomBank) && Objects.equals(adr1_bnq, that.adr1_bnq) && Objects.equals(adr2_bnq, that.adr2_bnq) && Objects.equals(adr3_bnq, that.adr3_bnq) && Objects.equals(adr4_bnq, that.adr4_bnq) && Objects.equals(bankswift, that.bankswift) && Objects.equals(sortcode, that.sortcode) && Objects.equals(secureId, that.secureId) && Objects.equals(codePaysBenef, that.codePaysBenef) && Objects.equals(codePaysBank, that.codePaysBank);
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields that equals compares, so equal objects get equal hashes.
        // The fields are public and mutable, so changing one after the object is stored in a
        // hash-based set or used as a map key changes its hash.
        return Objects.hash(idBeneficiaire, userId, nomBeneficiaire, numeroCompte, adr1_benef, adr2_benef, adr3_benef, adr4_benef, nomBank, adr1_bnq, adr2_bnq, adr3_bnq, adr4_bnq, bankswift, sortcode, secureId, codePaysBenef, codePaysBank);
    }
}
