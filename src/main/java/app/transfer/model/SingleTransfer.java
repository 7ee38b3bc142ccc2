package app.transfer.model;

import java.io.Serializable;

/**
 * Transfer object
 */
public class SingleTransfer implements Serializable {

    /**
     * The user id
     */
    public String userId;

    /**
     * A primitive int, so an unset id reads 0 rather than null.
     */
    public int id;

    /**
     * The transfer status
     */
    public String status;

    /**
     * The recipient account to be credited
     */
    public String compteBeneficiaire;

    /**
     * The transfer's issuer account
     */
    public String compteEmetteur;

    /**
     * The transfer amount
     */
    public String montantVirement;

    /**
     * The transfer execution date
     */
    public long dateExecution;
    /**
     * Transfer demand date
     */
    public long dateDemande;
    /**
     * Transfer demand hours
     */
    public long heureDemande;
    /**
     * The transfer's motif
     */
    public String motif;
    /**
     * The transfer's type
     */
    public int transferType;
    /**
     * The transfer devise
     */
    public String devise;

    @Override
    public String toString() {
        // Prints under the label VirementPonctuel. id is left out, transferType prints as type,
        // and montantVirement is unquoted while the other strings are quoted.
        return "VirementPonctuel{" +
                "userId='" + userId + '\'' +
                ", status='" + status + '\'' +

                ", compteBeneficiaire='" + compteBeneficiaire + '\'' +

                ", compteEmetteur='" + compteEmetteur + '\'' +
                ", montantVirement=" + montantVirement +
                ", dateExecution=" + dateExecution +
                ", dateDemande=" + dateDemande +
                ", heureDemande=" + heureDemande +
                ", motif='" + motif + '\'' +
                ", type=" + transferType +
                ", devise='" + devise + '\'' +

                '}';
    }
}
