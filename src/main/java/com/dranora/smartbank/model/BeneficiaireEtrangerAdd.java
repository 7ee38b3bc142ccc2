/*
 * Carries the data entered to add a foreign beneficiary, together with a password and a
 * codeSignature. toSigneArrayString builds an eight-entry array from the account number, devBen,
 * paysBenef and bankswift, so telephone, the address lines, paysBank and sortcode take no part in
 * it. toString prints every field but hides the value of password and codeSignature.
 */
package com.dranora.smartbank.model;

import app.util.chunk.AccountNumberChunker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeneficiaireEtrangerAdd implements Serializable {
    public static final long serialVersionUID = 6507939812779279653L;
    public String nomBeneficiaire;
    public String adr1_benef;
    public String adr2_benef;
    public String adr3_benef;
    public String paysBenef;
    public String telephone;
    public String numeroCompte;
    public String devBen;
    public String paysBank;
    public String bankswift;
    public String sortcode;
    public String password;
    public String codeSignature;

    public BeneficiaireEtrangerAdd() {
    }

    // Splits account number (at most 30 chars), currency, country and swift code into the eight signature chunks
    public String[] toSigneArrayString() {
        // The result always has eight slots, one for each list entry copied by the loop below.
        String[] codeSigneArray = new String[8];
        List<String> listcode = new ArrayList<>();
        // numeroCompte must be non-null because length() is called on it first. A 34-character
        // number is cut to its first 30 before chunking. A number of exactly 30 passes through
        // substring unchanged, and shorter numbers are chunked whole.
        if (numeroCompte.length() >= 30) {
            listcode.addAll(AccountNumberChunker.getInstance()
                    .splitIntoChunks(numeroCompte.substring(0, 30), 4));

        } else {
            listcode.addAll(AccountNumberChunker.getInstance()
                    .splitIntoChunks(numeroCompte, 4));
        }
        // The requested chunk counts, 4 + 1 + 1 + 2, add up to the eight slots filled below, and
        // the order of these addAll calls fixes where each value lands in the result.
        listcode.addAll(AccountNumberChunker.getInstance()
                .splitIntoChunks(devBen, 1));
        listcode.addAll(AccountNumberChunker.getInstance()
                .splitIntoChunks(paysBenef, 1));

        listcode.addAll(AccountNumberChunker.getInstance()
                .splitIntoChunks(bankswift, 2));

        // Only the first eight list entries are copied, and any extras are dropped; a list shorter
        // than eight makes get throw IndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            codeSigneArray[i] = listcode.get(i);
        }
        return codeSigneArray;
    }

    public String getAdr1_benef() {
        return adr1_benef;
    }

    public String getAdr2_benef() {
        return adr2_benef;
    }

    public String getAdr3_benef() {
        return adr3_benef;
    }

    public String getBankswift() {
        return bankswift;
    }

    public String getCodeSignature() {
        return codeSignature;
    }

    public String getDevBen() {
        return devBen;
    }

    public String getNomBeneficiaire() {
        return nomBeneficiaire;
    }

    public String getNumeroCompte() {
        return numeroCompte;
    }

    public String getPassword() {
        return password;
    }

    public String getPaysBank() {
        return paysBank;
    }

    public String getPaysBenef() {
        return paysBenef;
    }

    public String getSortcode() {
        return sortcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAdr1_benef(String adr1_benef) {
        this.adr1_benef = adr1_benef;
    }

    public void setAdr2_benef(String adr2_benef) {
        this.adr2_benef = adr2_benef;
    }

    public void setAdr3_benef(String adr3_benef) {
        this.adr3_benef = adr3_benef;
    }

    public void setBankswift(String bankswift) {
        this.bankswift = bankswift;
    }

    public void setCodeSignature(String codeSignature) {
        this.codeSignature = codeSignature;
    }

    public void setDevBen(String devBen) {
        this.devBen = devBen;
    }

    public void setNomBeneficiaire(String nomBeneficiaire) {
        this.nomBeneficiaire = nomBeneficiaire;
    }

    public void setNumeroCompte(String numeroCompte) {
        this.numeroCompte = numeroCompte;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaysBank(String paysBank) {
        this.paysBank = paysBank;
    }

    public void setPaysBenef(String paysBenef) {
        this.paysBenef = paysBenef;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String toString() {
        // A null password or codeSignature prints as 'null' and any other value as '***', so the
        // text shows only whether each one was set.
        return "BeneficiaireEtrangerAdd{" +
                "nomBeneficiaire='" + nomBeneficiaire + '\'' +
                ", adr1_benef='" + adr1_benef + '\'' +
                ", adr2_benef='" + adr2_benef + '\'' +
                ", adr3_benef='" + adr3_benef + '\'' +
                ", paysBenef='" + paysBenef + '\'' +
                ", telephone='" + telephone + '\'' +
                ", numeroCompte='" + numeroCompte + '\'' +
                ", paysBank='" + paysBank + '\'' +
                ", devBen='" + devBen + '\'' +
                ", bankswift='" + bankswift + '\'' +
                ", sortcode='" + sortcode + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", codeSignature='" + (codeSignature == null ? null : "***") + '\'' +
                '}';
    }
}
