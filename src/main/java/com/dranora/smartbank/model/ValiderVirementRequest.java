/*
 * Carries the data needed to validate a domestic transfer as a serializable object: issuer and
 * beneficiary accounts, agency, bank and currency codes, beneficiary name, amount, date, reason
 * and credentials. Its fields are public and also reachable through getters and setters. The full
 * constructor fills everything except codeSignature, which is set on its own through
 * setCodeSignature. toSigneArrayString uses the shared AccountNumberChunker instance to cut the
 * issuer and beneficiary identifiers and the amount into pieces, and keeps the first eight as the
 * signing array. toString prints each field but replaces a non-null password or codeSignature with
 * asterisks.
 */
package com.dranora.smartbank.model;

import app.util.chunk.AccountNumberChunker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request data for validating a transfer.
 */
public class ValiderVirementRequest implements Serializable
{
    /**
     * Every instance, from either constructor, starts with this fixed text, and toString prints it
     * as is.
     */
    public String str = "bonjour, ceci est un bon exemple de découpage d'un string avec split, génial, no ?";
    /**
     * Starts as null, so toString prints the text null until something assigns it.
     */
    public String splitArray = null;
    /**
     * Fixed so that serialized instances stay readable by this class after recompilation, as long
     * as the value is left unchanged.
     */
    public static final long serialVersionUID = 3406670359019328732L;
    public String password ;
    public String compteEmetteur;
    public String compteBeneficiaire;
    public String agenceCodeEmetteur;
    public String codeDeviseEmetteur;
    public int typeComptebeneficiaire;
    public String cpai;
    public String cbic;
    public String banqueCodeBeneficiaire;
    public String codeAgenceBenenficiaire;
    public String codedeviseBeneficiaire;
    public String cleRibBeneficiaire;
    public String nomBeneficiaire;
    public long montant;
    public String motif;
    public long dateExecution;
    /**
     * Not set by either constructor: it stays null until setCodeSignature or a direct assignment,
     * and toString masks it once it is set.
     */
    public String codeSignature;

    /**
     * Leaves every field at its Java default (null or 0) except str, so the object can be filled
     * afterwards through the setters or the public fields.
     */
    public ValiderVirementRequest(){}

    /**
     * Copies each argument into its field as given, with no checks, so null strings and zero or
     * negative amounts pass through unchanged; codeSignature is left null.
     */
    public ValiderVirementRequest(String password, String compteEmetteur, String compteBeneficiaire,
                                  String agenceCodeEmetteur, String codeDeviseEmetteur, int typeComptebeneficiaire,
                                  String cpai, String cbic, String banqueCodeBeneficiaire, String codeAgenceBenenficiaire,
                                  String codedeviseBeneficiaire, String cleRibBeneficiaire, String nomBeneficiaire,
                                  long montant, String motif, long dateExecution) {
        this.password = password;
        this.compteEmetteur = compteEmetteur;
        this.compteBeneficiaire = compteBeneficiaire;
        this.agenceCodeEmetteur = agenceCodeEmetteur;
        this.codeDeviseEmetteur = codeDeviseEmetteur;
        this.typeComptebeneficiaire = typeComptebeneficiaire;
        this.cpai = cpai;
        this.cbic = cbic;
        this.banqueCodeBeneficiaire = banqueCodeBeneficiaire;
        this.codeAgenceBenenficiaire = codeAgenceBenenficiaire;
        this.codedeviseBeneficiaire = codedeviseBeneficiaire;
        this.cleRibBeneficiaire = cleRibBeneficiaire;
        this.nomBeneficiaire = nomBeneficiaire;
        this.montant = montant;
        this.motif = motif;
        this.dateExecution = dateExecution;
    }



    public String getPassword() {
        return password;
    }

    public String getCompteEmetteur() {
        return compteEmetteur;
    }

    public String getCompteBeneficiaire() {
        return compteBeneficiaire;
    }

    public String getAgenceCodeEmetteur() {
        return agenceCodeEmetteur;
    }

    public String getCodeDeviseEmetteur() {
        return codeDeviseEmetteur;
    }

    public int getTypeComptebeneficiaire() {
        return typeComptebeneficiaire;
    }

    public String getCpai() {
        return cpai;
    }

    public String getCbic() {
        return cbic;
    }

    public String getBanqueCodeBeneficiaire() {
        return banqueCodeBeneficiaire;
    }

    public String getCodeAgenceBenenficiaire() {
        return codeAgenceBenenficiaire;
    }

    public String getCodedeviseBeneficiaire() {
        return codedeviseBeneficiaire;
    }

    public String getCleRibBeneficiaire() {
        return cleRibBeneficiaire;
    }

    public String getNomBeneficiaire() {
        return nomBeneficiaire;
    }

    public long getMontant() {
        return montant;
    }

    public String getMotif() {
        return motif;
    }

    public long getDateExecution() {
        return dateExecution;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public void setCompteBeneficiaire(String compteBeneficiaire) {
        this.compteBeneficiaire = compteBeneficiaire;
    }

    public void setAgenceCodeEmetteur(String agenceCodeEmetteur) {
        this.agenceCodeEmetteur = agenceCodeEmetteur;
    }

    public void setCodeDeviseEmetteur(String codeDeviseEmetteur) {
        this.codeDeviseEmetteur = codeDeviseEmetteur;
    }

    public void setTypeComptebeneficiaire(int typeComptebeneficiaire) {
        this.typeComptebeneficiaire = typeComptebeneficiaire;
    }

    public void setCpai(String cpai) {
        this.cpai = cpai;
    }

    public void setCbic(String cbic) {
        this.cbic = cbic;
    }

    public void setBanqueCodeBeneficiaire(String banqueCodeBeneficiaire) {
        this.banqueCodeBeneficiaire = banqueCodeBeneficiaire;
    }

    public void setCodeAgenceBenenficiaire(String codeAgenceBenenficiaire) {
        this.codeAgenceBenenficiaire = codeAgenceBenenficiaire;
    }

    public void setCodedeviseBeneficiaire(String codedeviseBeneficiaire) {
        this.codedeviseBeneficiaire = codedeviseBeneficiaire;
    }

    public void setCleRibBeneficiaire(String cleRibBeneficiaire) {
        this.cleRibBeneficiaire = cleRibBeneficiaire;
    }

    public void setNomBeneficiaire(String nomBeneficiaire) {
        this.nomBeneficiaire = nomBeneficiaire;
    }

    public void setMontant(long montant) {
        this.montant = montant;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    public void setDateExecution(long dateExecution) {
        this.dateExecution = dateExecution;
    }

    public String getCodeSignature() {
        return codeSignature;
    }

    public void setCodeSignature(String codeSignature) {
        this.codeSignature = codeSignature;
    }


    /**
     * Builds the eight-slot signing array by asking AccountNumberChunker for 1 chunk of
     * agenceCodeEmetteur, 2 of compteEmetteur, 1 of banqueCodeBeneficiaire, 1 of
     * codeAgenceBenenficiaire, 2 of compteBeneficiaire and 1 of the amount's decimal text, in that
     * order. If each call yields the count it was asked for, the list holds 1+2+1+1+2+1 = 8
     * entries, and slot i of the result is entry i. For example, slots 1 and 2 hold the two pieces
     * of compteEmetteur.
     */
    public String[] toSigneArrayString(){
        String [] signArray = new String[8];
        List<String> fullSignChunks = new ArrayList<>();

        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(agenceCodeEmetteur,1));
        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(compteEmetteur,2) );
        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(banqueCodeBeneficiaire,1));
        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(codeAgenceBenenficiaire,1));
        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(compteBeneficiaire,2));
        // The amount is chunked through its plain decimal text, so montant 15000 becomes "15000"
        // and a negative amount keeps its minus sign.
        fullSignChunks.addAll( AccountNumberChunker.getInstance().splitIntoChunks(String.valueOf(montant),1));

        // Only the first eight entries are copied, so any extra chunks are dropped; if the list
        // holds fewer than eight, List.get throws IndexOutOfBoundsException and no array is
        // returned.
        for(int i=0; i<8;i++){
            signArray[i] = fullSignChunks.get(i);
        }

        return signArray;
    }

    @Override
    public String toString() {
        // A non-null password or codeSignature is shown as **** while a null one prints as null,
        // so the output reveals only whether they are set; every other field, str and splitArray
        // included, is printed as stored.
        return "ValiderVirementRequest{password='" + (password == null ? null : "****") + '\''
                + ", compteEmetteur='" + compteEmetteur + '\''
                + ", compteBeneficiaire='" + compteBeneficiaire + '\''
                + ", agenceCodeEmetteur='" + agenceCodeEmetteur + '\''
                + ", codeDeviseEmetteur='" + codeDeviseEmetteur + '\''
                + ", typeComptebeneficiaire=" + typeComptebeneficiaire
                + ", cpai='" + cpai + '\''
                + ", cbic='" + cbic + '\''
                + ", banqueCodeBeneficiaire='" + banqueCodeBeneficiaire + '\''
                + ", codeAgenceBenenficiaire='" + codeAgenceBenenficiaire + '\''
                + ", codedeviseBeneficiaire='" + codedeviseBeneficiaire + '\''
                + ", cleRibBeneficiaire='" + cleRibBeneficiaire + '\''
                + ", nomBeneficiaire='" + nomBeneficiaire + '\''
                + ", montant=" + montant
                + ", motif='" + motif + '\''
                + ", dateExecution=" + dateExecution
                + ", codeSignature='" + (codeSignature == null ? null : "****") + '\''
                + ", str='" + str + '\''
                + ", splitArray='" + splitArray + '\''
                + '}';
    }
}
