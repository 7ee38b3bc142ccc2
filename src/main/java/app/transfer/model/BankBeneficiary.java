/*
 * Serializable record of a beneficiary bank holding an id, an agency code and a label, all three
 * printed by toString.
 */
package app.transfer.model;

import java.io.Serializable;

public class BankBeneficiary implements Serializable {

    public int id;
    public String codeAgence;
    public String libelle;


    @Override
    public String toString() {
        return "BankBeneficiare{" +
                "id=" + id +
                ", codeAgence='" + codeAgence + '\'' +
                ", libelle='" + libelle + '\'' +
                '}';
    }
}
