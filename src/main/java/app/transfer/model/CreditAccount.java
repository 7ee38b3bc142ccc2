/*
 * Serializable holder for an account that can be credited, keeping account, bank, agency, currency
 * and balance values in public fields that callers set directly. The only accessor returns
 * typeCell, and toString prints every field except auxCode and auxLabel.
 */
package app.transfer.model;

import java.io.Serializable;

/**
 * Credit Account
 */
public class CreditAccount implements Serializable {

    public String numeroCompte;
    public String numeroCompteADebiter;
    public String devise;
    public String userId;

    /**
     * typeCompte and typeCell are separate ints, both 0 until set.
     */
    public int typeCompte;

    public String codeCompte;
    /**
     * solde is kept as text, so any arithmetic on the balance needs parsing by the caller.
     */
    public String solde;
    public String titre;
    public String bankCode;
    public String agenceCode;
    public String cleRib;
    public String libelle;
    public String nomBank;
    public int id;
    public String cpai;
    public String cbic;
    public String codeDevise;
    public String auxCode;
    public String auxLabel;

    /**
     * typeCell is exposed through getTypeCell and printed as type_Cell in toString.
     */
    public int typeCell;

    public int getTypeCell() {
        return typeCell;
    }

    @Override
    public String toString() {
        return "ComptesACrediter{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", devise='" + devise + '\'' +
                ", codeDevise='" + codeDevise + '\'' +
                ", codeCompte='" + codeCompte + '\'' +
                ", numeroCompte='" + numeroCompte + '\'' +
                ", numeroCompteADebiter='" + numeroCompteADebiter + '\'' +
                ", solde='" + solde + '\'' +
                ", titre='" + titre + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", agenceCode='" + agenceCode + '\'' +
                ", cleRib='" + cleRib + '\'' +
                ", cpai='" + cpai + '\'' +
                ", cbic='" + cbic + '\'' +
                ", libelle='" + libelle + '\'' +
                ", nomBank='" + nomBank + '\'' +
                ", typeCompte=" + typeCompte +
                ", type_Cell=" + typeCell +

                '}';
    }

}
