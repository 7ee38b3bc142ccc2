/*
 * Serializable data holder for a recurring transfer between an issuer account and a recipient
 * account, carrying amounts, codes, periodicity values and execution dates. Every field is public
 * and every field also has a setter, additionalInfo through setUrlGuide, so callers may fill it
 * either way, while only seven getters exist. Text values are stored as given and the two
 * execution dates are raw long values. toString lists every field except additionalInfo.
 */
package app.transfer.model;

import java.io.Serializable;

/**
 * Pojo representation of a permanent transfer
 */
public class PermanentTransfer implements Serializable {

    /**
     * periodicite, periodiciteMAS and periodiciteFEM are three separate text fields; setting one
     * never changes the others, and each is printed on its own by toString.
     */
    public String periodicite;
    public String typeVir;
    /**
     * additionalInfo has no setter named after it; setUrlGuide is its only writer in this class,
     * and toString leaves it out.
     */
    public String additionalInfo;
    /**
     * id is a boxed Integer, so it stays null until setId is called and toString then prints
     * id=null.
     */
    public Integer id;
    /**
     * Client's identifier
     */
    public String userId;
    /**
     * Permanent bank transfer's subject
     */
    public String motif;
    /**
     * The amount for the transfer
     */
    public String montantVirement;
    /**
     * devise, devEmetteur and numDevise are independent text fields; none is derived from another
     * here, so callers must keep them consistent.
     */
    public String devise;
    /**
     * The  periodicty for the transfer
     */
    public String periodiciteMAS;
    /**
     * Transfer Issuer account code
     */
    public String compteEmetteur;
    /**
     * Transfer recipient account code
     */
    public String compteBeneficiaire;

    /**
     * Transfer issuer bank code
     */
    public String bankEmetteur;

    /**
     * Transfer issuer agency code
     */
    public String agenceEmetteur;

    /**
     * Transfer issuer bank account number
     */
    public String accountNumberEmetteur;

    /**
     * Transfer issuer rib account number
     */
    public String ribNumberEmetteur;

    /**
     * Transfer recipient bank code
     */
    public String bankBeneficiaire;

    /**
     * Transfer recipient bank branche
     */
    public String agenceBeneficiaire;

    /**
     * Transfer recipient bank account number
     */
    public String accountNumberBeneficiaire;

    public String periodiciteFEM;
    /**
     * Transfer date of first execution
     */
    public long datePremExecution;
    /**
     * Transfer date of last execution
     */
    public long dateDernExecution;
    /**
     * refVir and the fields after it are null or 0 until set, and toString then prints them as
     * null or 0.
     */
    public String refVir;
    public String devEmetteur;
    public String cpaiBeneficiaire;
    public String cbic;
    public String numDevise;
    public String ribNumberBeneficiaire;

    /**
     * The seven getters cover the recipient's account number, agency, bank and rib number, the
     * issuer's account number and agency, and the first execution date; every other field is read
     * directly.
     */
    public String getAccountNumberBeneficiaire() {
        return accountNumberBeneficiaire;
    }

    public String getAccountNumberEmetteur() {
        return accountNumberEmetteur;
    }

    public String getAgenceBeneficiaire() {
        return agenceBeneficiaire;
    }

    public String getAgenceEmetteur() {
        return agenceEmetteur;
    }

    public String getBankBeneficiaire() {
        return bankBeneficiaire;
    }

    /**
     * Returns the stored long as is; before setDatePremExecution is called it is 0, and no unit or
     * time zone is applied here.
     */
    public long getDatePremExecution() {
        return datePremExecution;
    }

    public String getRibNumberBeneficiaire() {
        return ribNumberBeneficiaire;
    }

    /**
     * Setters assign the argument without validation, so null, empty or malformed values are kept
     * unchanged; setId also accepts null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    /**
     * The amount stays text exactly as passed, so a value such as 1 000,50 keeps its spacing and
     * comma; no parsing or rounding happens here.
     */
    public void setMontantVirement(String montantVirement) {
        this.montantVirement = montantVirement;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public void setPeriodiciteMAS(String periodiciteMAS) {
        this.periodiciteMAS = periodiciteMAS;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public void setCompteBeneficiaire(String compteBeneficiaire) {
        this.compteBeneficiaire = compteBeneficiaire;
    }

    public void setBankEmetteur(String bankEmetteur) {
        this.bankEmetteur = bankEmetteur;
    }

    public void setAgenceEmetteur(String agenceEmetteur) {
        this.agenceEmetteur = agenceEmetteur;
    }

    public void setRibNumberEmetteur(String ribNumberEmetteur) {
        this.ribNumberEmetteur = ribNumberEmetteur;
    }

    public void setAccountNumberEmetteur(String accountNumberEmetteur) {
        this.accountNumberEmetteur = accountNumberEmetteur;
    }

    public void setBankBeneficiaire(String bankBeneficiaire) {
        this.bankBeneficiaire = bankBeneficiaire;
    }

    public void setAgenceBeneficiaire(String agenceBeneficiaire) {
        this.agenceBeneficiaire = agenceBeneficiaire;
    }

    public void setAccountNumberBeneficiaire(String accountNumberBeneficiaire) {
        this.accountNumberBeneficiaire = accountNumberBeneficiaire;
    }

    public void setPeriodiciteFEM(String periodiciteFEM) {
        this.periodiciteFEM = periodiciteFEM;
    }

    /**
     * A plain long like dateDernExecution; nothing here checks that the first execution comes
     * before the last one.
     */
    public void setDatePremExecution(long datePremExecution) {
        this.datePremExecution = datePremExecution;
    }

    public void setDateDernExecution(long dateDernExecution) {
        this.dateDernExecution = dateDernExecution;
    }

    public void setRefVir(String refVir) {
        this.refVir = refVir;
    }

    public void setDevEmetteur(String devEmetteur) {
        this.devEmetteur = devEmetteur;
    }

    public void setCpaiBeneficiaire(String cpaiBeneficiaire) {
        this.cpaiBeneficiaire = cpaiBeneficiaire;
    }

    public void setCbic(String cbic) {
        this.cbic = cbic;
    }

    public void setNumDevise(String numDevise) {
        this.numDevise = numDevise;
    }

    public void setRibNumberBeneficiaire(String ribNumberBeneficiaire) {
        this.ribNumberBeneficiaire = ribNumberBeneficiaire;
    }

    public void setPeriodicite(String periodicite) {
        this.periodicite = periodicite;
    }

    public void setTypeVir(String typeVir) {
        this.typeVir = typeVir;
    }

    /**
     * The guide URL of the transfer is kept in additionalInfo.
     */
    public void setUrlGuide(String urlGuide) {
        // Each call replaces any earlier value of additionalInfo, and passing null clears it.
        this.additionalInfo = urlGuide;
    }

    @Override
    public String toString() {
        // Text fields are printed in quotes and the dates as raw numbers, under the label
        // VirementPermanent, in an order that differs from the field declarations.
        return "VirementPermanent{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", motif='" + motif + '\'' +
                ", montantVirement='" + montantVirement + '\'' +
                ", devise='" + devise + '\'' +
                ", periodiciteMAS='" + periodiciteMAS + '\'' +
                ", compteEmetteur='" + compteEmetteur + '\'' +
                ", compteBeneficiaire='" + compteBeneficiaire + '\'' +
                ", bankEmetteur='" + bankEmetteur + '\'' +
                ", agenceEmetteur='" + agenceEmetteur + '\'' +
                ", accountNumberEmetteur='" + accountNumberEmetteur + '\'' +
                ", ribNumberEmetteur='" + ribNumberEmetteur + '\'' +
                ", bankBeneficiaire='" + bankBeneficiaire + '\'' +
                ", agenceBeneficiaire='" + agenceBeneficiaire + '\'' +
                ", accountNumberBeneficiaire='" + accountNumberBeneficiaire + '\'' +
                ", periodiciteFEM='" + periodiciteFEM + '\'' +
                ", datePremExecution=" + datePremExecution +
                ", dateDernExecution=" + dateDernExecution +
                ", refVir='" + refVir + '\'' +
                ", devEmetteur='" + devEmetteur + '\'' +
                ", cpaiBeneficiaire='" + cpaiBeneficiaire + '\'' +
                ", cbic='" + cbic + '\'' +
                ", numDevise='" + numDevise + '\'' +
                ", ribNumberBeneficiaire='" + ribNumberBeneficiaire + '\'' +
                ", periodicite='" + periodicite + '\'' +
                ", typeVir='" + typeVir + '\'' +
                '}';
    }

}
