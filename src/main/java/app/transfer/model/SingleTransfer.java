/*
 * Serializable data holder for a one-off transfer, with issuer and recipient accounts, amount,
 * currency, motive, status and timestamps. All fields are public and each has a setter, but none
 * has a getter, and toString prints every field except id.
 */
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
     * id is a primitive int, so an unset transfer reports 0 rather than null.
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

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * status is free text; no set of allowed values is enforced here.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public void setCompteBeneficiaire(String compteBeneficiaire) {
        this.compteBeneficiaire = compteBeneficiaire;
    }

    public void setMontantVirement(String montantVirement) {
        this.montantVirement = montantVirement;
    }

    /**
     * dateExecution, dateDemande and heureDemande are separate longs; the code keeps no link
     * between a demand date and its hour.
     */
    public void setDateExecution(long dateExecution) {
        this.dateExecution = dateExecution;
    }

    public void setDateDemande(long dateDemande) {
        this.dateDemande = dateDemande;
    }

    public void setHeureDemande(long heureDemande) {
        this.heureDemande = heureDemande;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    /**
     * setType writes transferType; the setter name differs from the field, and toString prints it
     * as type.
     */
    public void setType(int type) {
        this.transferType = type;
    }

    @Override
    public String toString() {
        // montantVirement is printed without quotes, unlike the other text fields, under the label
        // VirementPonctuel.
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
