/*
 * Carries the data for changing a recurring transfer as a serializable bean: sender and
 * beneficiary account details, amount, reason, schedule bounds, plus an action and a transfer
 * reference. Every field is public and has a plain getter and setter with no checks, so callers
 * fill it field by field after the implicit no-argument constructor. Unlike
 * ValiderVirementPermanentRequest it has a string typeVir instead of an int account type and no
 * codeSignature. It also has no toString override, so printing it falls back to Object.toString
 * and shows no field values.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class UpdateVirementPermanentRequest implements Serializable {


    /**
     * Fixed explicitly so Java serialization accepts streams written with this same value.
     * Changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = -1169085922643106893L;
    public String password ;
    public String compteEmetteur ;
    public String compteBeneficiaire ;
    public String agenceCodeEmetteur;
    public String codeDeviseEmetteur;
    public String typeVir;
    public String cpai;
    public String cbic;
    public String banqueCodeBeneficiaire;
    public String codeAgenceBenenficiaire;
    public String codedeviseBeneficiaire;
    public String cleRibBeneficiaire;
    public String nomBeneficiaire;
    /**
     * Primitive long, so an unset amount reads as 0 rather than null; the same holds for both
     * execution dates below.
     */
    public long montant;
    public String motif;
    public String periodiciteExecution;
    /**
     * Both execution dates are stored as given, and nothing in this class relates the first date
     * to the last.
     */
    public long datePremiereExecution;
    public long dateDerniereExecution;
    /**
     * action and refVir are the two fields the validate request lacks. Their setters store values
     * unchanged, so any check on them happens in the caller.
     */
    public String action;
    public String refVir;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRefVir() {
        return refVir;
    }

    public void setRefVir(String refVir) {
        this.refVir = refVir;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCompteEmetteur() {
        return compteEmetteur;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public String getCompteBeneficiaire() {
        return compteBeneficiaire;
    }

    public void setCompteBeneficiaire(String compteBeneficiaire) {
        this.compteBeneficiaire = compteBeneficiaire;
    }

    public String getAgenceCodeEmetteur() {
        return agenceCodeEmetteur;
    }

    public void setAgenceCodeEmetteur(String agenceCodeEmetteur) {
        this.agenceCodeEmetteur = agenceCodeEmetteur;
    }

    public String getCodeDeviseEmetteur() {
        return codeDeviseEmetteur;
    }

    public void setCodeDeviseEmetteur(String codeDeviseEmetteur) {
        this.codeDeviseEmetteur = codeDeviseEmetteur;
    }

    public String getCpai() {
        return cpai;
    }

    public void setCpai(String cpai) {
        this.cpai = cpai;
    }

    public String getCbic() {
        return cbic;
    }

    public void setCbic(String cbic) {
        this.cbic = cbic;
    }

    public String getBanqueCodeBeneficiaire() {
        return banqueCodeBeneficiaire;
    }

    public void setBanqueCodeBeneficiaire(String banqueCodeBeneficiaire) {
        this.banqueCodeBeneficiaire = banqueCodeBeneficiaire;
    }

    public String getCodeAgenceBenenficiaire() {
        return codeAgenceBenenficiaire;
    }

    public void setCodeAgenceBenenficiaire(String codeAgenceBenenficiaire) {
        this.codeAgenceBenenficiaire = codeAgenceBenenficiaire;
    }

    public String getCodedeviseBeneficiaire() {
        return codedeviseBeneficiaire;
    }

    public void setCodedeviseBeneficiaire(String codedeviseBeneficiaire) {
        this.codedeviseBeneficiaire = codedeviseBeneficiaire;
    }

    public String getCleRibBeneficiaire() {
        return cleRibBeneficiaire;
    }

    public void setCleRibBeneficiaire(String cleRibBeneficiaire) {
        this.cleRibBeneficiaire = cleRibBeneficiaire;
    }

    public String getNomBeneficiaire() {
        return nomBeneficiaire;
    }

    public void setNomBeneficiaire(String nomBeneficiaire) {
        this.nomBeneficiaire = nomBeneficiaire;
    }

    public long getMontant() {
        return montant;
    }

    public void setMontant(long montant) {
        this.montant = montant;
    }

    public String getMotif() {
        return motif;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    public String getPeriodiciteExecution() {
        return periodiciteExecution;
    }

    public void setPeriodiciteExecution(String periodiciteExecution) {
        this.periodiciteExecution = periodiciteExecution;
    }

    public long getDatePremiereExecution() {
        return datePremiereExecution;
    }

    public void setDatePremiereExecution(long datePremiereExecution) {
        this.datePremiereExecution = datePremiereExecution;
    }

    public long getDateDerniereExecution() {
        return dateDerniereExecution;
    }

    public void setDateDerniereExecution(long dateDerniereExecution) {
        this.dateDerniereExecution = dateDerniereExecution;
    }
    public String getTypeVir() {
        return typeVir;
    }

    public void setTypeVir(String typeVir) {
        this.typeVir = typeVir;
    }

}
