package app.transfer.model;

import java.io.Serializable;

/**
 * Pojo representation of a permanent transfer
 */
public class PermanentTransfer implements Serializable {

    public String periodicite;
    public String typeVir;
    public String additionalInfo;
    /**
     * id is an Integer, so it may be null, unlike the primitive int id in SingleTransfer.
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
     * devise, devEmetteur and numDevise are separate fields. Nothing in this class keeps them in
     * step.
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

    /**
     * periodicite, periodiciteMAS and periodiciteFEM are three independent fields. None is derived
     * from another here, so each must be set on its own.
     */
    public String periodiciteFEM;
    /**
     * Transfer date of first execution
     */
    public long datePremExecution;
    /**
     * Transfer date of last execution
     */
    public long dateDernExecution;
    public String refVir;
    public String devEmetteur;
    public String cpaiBeneficiaire;
    public String cbic;
    public String numDevise;
    public String ribNumberBeneficiaire;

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
     * The date is returned as the raw long stored in the field, with no conversion.
     */
    public long getDatePremExecution() {
        return datePremExecution;
    }

    public String getRibNumberBeneficiaire() {
        return ribNumberBeneficiaire;
    }

    @Override
    public String toString() {
        // Prints under the label VirementPermanent. additionalInfo is the only field left out.
        // Dates print as raw numbers, and an unset id prints null.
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
