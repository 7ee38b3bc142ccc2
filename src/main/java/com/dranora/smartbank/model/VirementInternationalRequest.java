/*
 * Carries an international transfer order as a serializable object with public fields, getters and
 * setters: issuer agency, account and currency, beneficiary bank identifiers, account and name,
 * amount, date, fee type and economic reason code, plus password and codeSignature. It has only
 * Java's default constructor, so every field starts at null or 0 and is filled afterwards.
 * toSigneArrayString uses the shared AccountNumberChunker instance to turn the issuer identifiers,
 * at most thirty characters of the beneficiary account and the amount into an eight-slot signing
 * array. toString masks password and codeSignature when they are set.
 */
package com.dranora.smartbank.model;

import app.util.chunk.AccountNumberChunker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body for an international transfer.
 */
public class VirementInternationalRequest implements Serializable {


    public static final long serialVersionUID = -2971221487164242441L;
    /**
     * L'agence du client emettant le virement
     * */
    public String agenceCodeEmetteur;
    /**
     * Numéro de compte de l'émetteur
     * */
    public String compteEmetteur;
    /**
     * Code devise de l'émetteur
     * */
    public String codeDeviseEmetteur;
    /**
     * Code swift du beneficiaire
     * */
    public String swiftCode;
    /**
     * Identifiant de la banque du beneficiaire
     * */
    public String sortCode;
    /**
     * Numero du compte beneficiaire
     * */
    public String compteBeneficiaire;
    /**
     * Nom du beneficiaire
     * */
    public String nomBeneficiaire;
    /**
     * Code devise du virement
     * */
    public String deviseVirement;
    /**
     * Libelle et motif du virement
     * */
    public String motif;
    /**
     * Montant du virement
     * */
    public long montant;
    /**
     * Date d'exécution
     * */
    public long dateExecution;
    /**
     * Type de frais
     * */
    public String typeFrais;
    /**
     * Code motif économique
     * */
    public String codeMotifEco;
    /**
     * toString prints it only as **** when set, or null otherwise.
     */
    public String password;
    /**
     * Not used by toSigneArrayString; toString shows it as **** when set and null otherwise.
     */
    public String codeSignature;

    public String getAgenceCodeEmetteur() {
        return agenceCodeEmetteur;
    }

    public String getCodeDeviseEmetteur() {
        return codeDeviseEmetteur;
    }

    public String getCodeMotifEco() {
        return codeMotifEco;
    }

    public String getCodeSignature() {
        return codeSignature;
    }

    public String getCompteBeneficiaire() {
        return compteBeneficiaire;
    }

    public String getCompteEmetteur() {
        return compteEmetteur;
    }

    public long getDateExecution() {
        return dateExecution;
    }

    public String getDeviseVirement() {
        return deviseVirement;
    }

    public long getMontant() {
        return montant;
    }

    public String getMotif() {
        return motif;
    }

    public String getNomBeneficiaire() {
        return nomBeneficiaire;
    }

    public String getPassword() {
        return password;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getTypeFrais() {
        return typeFrais;
    }

    public void setAgenceCodeEmetteur(String agenceCodeEmetteur) {
        this.agenceCodeEmetteur = agenceCodeEmetteur;
    }

    public void setCodeDeviseEmetteur(String codeDeviseEmetteur) {
        this.codeDeviseEmetteur = codeDeviseEmetteur;
    }

    public void setCodeMotifEco(String codeMotifEco) {
        this.codeMotifEco = codeMotifEco;
    }

    public void setCodeSignature(String codeSignature) {
        this.codeSignature = codeSignature;
    }

    public void setCompteBeneficiaire(String compteBeneficiaire) {
        this.compteBeneficiaire = compteBeneficiaire;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public void setDateExecution(long dateExecution) {
        this.dateExecution = dateExecution;
    }

    public void setDeviseVirement(String deviseVirement) {
        this.deviseVirement = deviseVirement;
    }

    public void setMontant(long montant) {
        this.montant = montant;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    public void setNomBeneficiaire(String nomBeneficiaire) {
        this.nomBeneficiaire = nomBeneficiaire;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public void setTypeFrais(String typeFrais) {
        this.typeFrais = typeFrais;
    }

    /**
     * Asks AccountNumberChunker for 1 chunk of agenceCodeEmetteur, 2 of compteEmetteur, 4 of the
     * beneficiary account and 1 of the amount's decimal text, in that order. If each call yields
     * what it asks for, that makes 1+2+4+1 = 8 entries, and slot i of the result is entry i.
     * Unlike the domestic request, no beneficiary bank or agency code is included.
     */
    public String[] toSigneArrayString(){
        String [] signArray = new String[8];
        List<String> fullSignChunks = new ArrayList<>();

        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(agenceCodeEmetteur,1));
        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(compteEmetteur,2) );

        // only the first 30 characters of the beneficiary account are signed
        if(compteBeneficiaire.length() >= 30) {
            String tmpCompteBeneficare = compteBeneficiaire.substring(0, 30);
            fullSignChunks.addAll(AccountNumberChunker.getInstance().splitIntoChunks(tmpCompteBeneficare, 4));
        }else{
            fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(compteBeneficiaire,4));
        }

        // montant enters as its plain decimal text; for example, 250000 becomes "250000".
        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(String.valueOf(montant),1));

        // Entries past the eighth are dropped, and fewer than eight make List.get throw
        // IndexOutOfBoundsException.
        for(int i=0; i<8;i++){
            signArray[i] = fullSignChunks.get(i);
        }

        return signArray;
    }

    @Override
    public String toString() {
        // A set password or codeSignature appears as ****, an unset one as null; the other listed
        // fields print as stored.
        return "VirementInternationalRequest{password='" + (password == null ? null : "****") + '\''
                + ", agenceCodeEmetteur='" + agenceCodeEmetteur + '\''
                + ", compteEmetteur='" + compteEmetteur + '\''
                + ", codeDeviseEmetteur='" + codeDeviseEmetteur + '\''
                + ", swiftCode='" + swiftCode + '\''
                + ", sortCode='" + sortCode + '\''
                + ", compteBeneficiaire='" + compteBeneficiaire + '\''
                + ", nomBeneficiaire='" + nomBeneficiaire + '\''
                + ", deviseVirement='" + deviseVirement + '\''
                + ", montant=" + montant
                + ", dateExecution=" + dateExecution
                + ", typeFrais='" + typeFrais + '\''
                + ", codeSignature='" + (codeSignature == null ? null : "****") + '\''
                + '}';
    }
}
