/*
 * Carries the data to confirm a new recurring transfer and derives from it the values to be
 * signed. Callers build it with the empty constructor and setters, or with the full constructor,
 * which sets everything except codeSignature, so that field must be set separately.
 * toSigneArrayString cuts six of the fields into pieces with AccountNumberChunker and returns the
 * first eight pieces in a fixed order. toString masks the password and the signature code, so
 * neither value appears in its string form.
 */
package com.dranora.smartbank.model;

import app.util.chunk.AccountNumberChunker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValiderVirementPermanentRequest implements Serializable {

    /**
     * Fixed explicitly for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    public static final long serialVersionUID = 6521193780526913497L;

    public String password ;
    public String compteEmetteur ;
    public String compteBeneficiaire ;
    public String agenceCodeEmetteur;
    public String codeDeviseEmetteur;
    /**
     * Unlike the other beneficiary details, the account type is a primitive int, so it defaults to
     * 0 when not set.
     */
    public int typeComptebeneficiaire;
    public String cpai;
    public String cbic;
    public String banqueCodeBeneficiaire;
    public String codeAgenceBenenficiaire;
    public String codedeviseBeneficiaire;
    public String cleRibBeneficiaire;
    public String nomBeneficiaire;
    /**
     * Feeds the signing array through Long.toString, so an amount of 1500 reaches the chunker as
     * "1500". A negative amount would pass its leading minus sign as well.
     */
    public long montant;
    public String motif;
    public String periodiciteExecution;
    public long datePremiereExecution;
    public long dateDerniereExecution;
    /**
     * Set only through setCodeSignature, never by the full constructor, and shown in toString only
     * as masked or null.
     */
    public String codeSignature;

    public String getAgenceCodeEmetteur() {
        return agenceCodeEmetteur;
    }

    public String getBanqueCodeBeneficiaire() {
        return banqueCodeBeneficiaire;
    }

    public String getCbic() {
        return cbic;
    }

    public String getCleRibBeneficiaire() {
        return cleRibBeneficiaire;
    }

    public String getCodeAgenceBenenficiaire() {
        return codeAgenceBenenficiaire;
    }

    public String getCodeDeviseEmetteur() {
        return codeDeviseEmetteur;
    }

    public String getCodeSignature() {
        return codeSignature;
    }

    public String getCodedeviseBeneficiaire() {
        return codedeviseBeneficiaire;
    }

    public String getCompteBeneficiaire() {
        return compteBeneficiaire;
    }

    public String getCompteEmetteur() {
        return compteEmetteur;
    }

    public String getCpai() {
        return cpai;
    }

    public long getDateDerniereExecution() {
        return dateDerniereExecution;
    }

    public long getDatePremiereExecution() {
        return datePremiereExecution;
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

    public String getPeriodiciteExecution() {
        return periodiciteExecution;
    }

    public int getTypeComptebeneficiaire() {
        return typeComptebeneficiaire;
    }

    public void setAgenceCodeEmetteur(String agenceCodeEmetteur) {
        this.agenceCodeEmetteur = agenceCodeEmetteur;
    }

    public void setBanqueCodeBeneficiaire(String banqueCodeBeneficiaire) {
        this.banqueCodeBeneficiaire = banqueCodeBeneficiaire;
    }

    public void setCbic(String cbic) {
        this.cbic = cbic;
    }

    public void setCleRibBeneficiaire(String cleRibBeneficiaire) {
        this.cleRibBeneficiaire = cleRibBeneficiaire;
    }

    public void setCodeAgenceBenenficiaire(String codeAgenceBenenficiaire) {
        this.codeAgenceBenenficiaire = codeAgenceBenenficiaire;
    }

    public void setCodeDeviseEmetteur(String codeDeviseEmetteur) {
        this.codeDeviseEmetteur = codeDeviseEmetteur;
    }

    public void setCodeSignature(String codeSignature) {
        this.codeSignature = codeSignature;
    }

    public void setCodedeviseBeneficiaire(String codedeviseBeneficiaire) {
        this.codedeviseBeneficiaire = codedeviseBeneficiaire;
    }

    public void setCompteBeneficiaire(String compteBeneficiaire) {
        this.compteBeneficiaire = compteBeneficiaire;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public void setCpai(String cpai) {
        this.cpai = cpai;
    }

    public void setDateDerniereExecution(long dateDerniereExecution) {
        this.dateDerniereExecution = dateDerniereExecution;
    }

    public void setDatePremiereExecution(long datePremiereExecution) {
        this.datePremiereExecution = datePremiereExecution;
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

    public void setPeriodiciteExecution(String periodiciteExecution) {
        this.periodiciteExecution = periodiciteExecution;
    }
    public void setTypeComptebeneficiaire(int typeComptebeneficiaire) {
        this.typeComptebeneficiaire = typeComptebeneficiaire;
    }
    public ValiderVirementPermanentRequest(){

    }
    /**
     * Parameters follow the field declaration order without codeSignature. Many adjacent
     * parameters are Strings, so swapping two of them still compiles, and call sites must match
     * this order exactly.
     */
    public ValiderVirementPermanentRequest(
            String password,
            String compteEmetteur,
            String compteBeneficiaire,
            String agenceCodeEmetteur,
            String codeDeviseEmetteur,
            int typeComptebeneficiaire,
            String cpai,
            String cbic,
            String banqueCodeBeneficiaire,
            String codeAgenceBenenficiaire,
            String codedeviseBeneficiaire,
            String cleRibBeneficiaire,
            String nomBeneficiaire,
            long montant,
            String motif,
            String periodiciteExecution,
            long datePremiereExecution,
            long dateDerniereExecution
    ){
        this.password=password;
        this.compteEmetteur=compteEmetteur;
        this.compteBeneficiaire=compteBeneficiaire;
        this.agenceCodeEmetteur=agenceCodeEmetteur;
        this.codeDeviseEmetteur=codeDeviseEmetteur;
        this.typeComptebeneficiaire=typeComptebeneficiaire;
        this.cpai=cpai;
        this.cbic=cbic;
        this.banqueCodeBeneficiaire=banqueCodeBeneficiaire;
        this.codeAgenceBenenficiaire=codeAgenceBenenficiaire;
        this.codedeviseBeneficiaire=codedeviseBeneficiaire;
        this.cleRibBeneficiaire=cleRibBeneficiaire;
        this.nomBeneficiaire=nomBeneficiaire;
        this.montant=montant;
        this.motif=motif;
        this.periodiciteExecution=periodiciteExecution;
        this.datePremiereExecution=datePremiereExecution;
        this.dateDerniereExecution=dateDerniereExecution;

    }

    // Splits the transfer fields into chunks and keeps the first eight for signing
    public String[] toSigneArrayString(){
        // Raw List, so each element is cast back to String when it is copied into the result.
        List list = new ArrayList<>();
        // The result has exactly eight slots, whatever the total number of chunks produced below.
        final String[] doubleSignedArrayString = new String[8];
        // The order of these six calls fixes the order of the signed values: sender branch code,
        // sender account, beneficiary bank code, beneficiary branch code, beneficiary account,
        // then amount. Reordering them changes which pieces land in the eight slots. The two
        // account numbers pass 2 as the second argument to splitIntoChunks, and the other fields
        // pass 1.
        list.addAll(AccountNumberChunker.getInstance().splitIntoChunks(this.getAgenceCodeEmetteur(), 1));
        list.addAll(AccountNumberChunker.getInstance().splitIntoChunks(this.getCompteEmetteur(), 2));
        list.addAll(AccountNumberChunker.getInstance().splitIntoChunks(this.getBanqueCodeBeneficiaire(), 1));
        list.addAll(AccountNumberChunker.getInstance().splitIntoChunks(this.getCodeAgenceBenenficiaire(), 1));
        list.addAll(AccountNumberChunker.getInstance().splitIntoChunks(this.getCompteBeneficiaire(), 2));
        list.addAll(AccountNumberChunker.getInstance().splitIntoChunks(Long.toString(this.getMontant()), 1));

        // Copies only indices 0 to 7, so chunks past the eighth are dropped. If the six calls
        // yield fewer than eight pieces in total, list.get throws IndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            doubleSignedArrayString[i] = (String) list.get(i);

        }
        return doubleSignedArrayString;
    }

    @Override
    public String toString() {
        // Prints the password as a fixed '****' whatever its value. It prints codeSignature as
        // '****' when set, or 'null' when absent, because the null branch of the ternary is
        // concatenated as the text null.
        return "ValiderVirementPermanentRequest{" +
                "password='****'" +
                ", compteEmetteur='" + compteEmetteur + '\'' +
                ", compteBeneficiaire='" + compteBeneficiaire + '\'' +
                ", agenceCodeEmetteur='" + agenceCodeEmetteur + '\'' +
                ", codeDeviseEmetteur='" + codeDeviseEmetteur + '\'' +
                ", typeComptebeneficiaire=" + typeComptebeneficiaire +
                ", cpai='" + cpai + '\'' +
                ", cbic='" + cbic + '\'' +
                ", banqueCodeBeneficiaire='" + banqueCodeBeneficiaire + '\'' +
                ", codeAgenceBenenficiaire='" + codeAgenceBenenficiaire + '\'' +
                ", codedeviseBeneficiaire='" + codedeviseBeneficiaire + '\'' +
                ", cleRibBeneficiaire='" + cleRibBeneficiaire + '\'' +
                ", nomBeneficiaire='" + nomBeneficiaire + '\'' +
                ", montant=" + montant +
                ", motif='" + motif + '\'' +
                ", periodiciteExecution='" + periodiciteExecution + '\'' +
                ", datePremiereExecution=" + datePremiereExecution +
                ", dateDerniereExecution=" + dateDerniereExecution +
                ", codeSignature='" + (codeSignature == null ? null : "****") + '\'' +
                '}';
    }


}
