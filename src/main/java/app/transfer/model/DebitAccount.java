/*
 * Serializable holder for an account that can be debited, with identity, currency, balance and
 * bank routing fields, all public and set directly.
 */
package app.transfer.model;

import java.io.Serializable;

public class DebitAccount implements Serializable {

    public String numeroCompte;
    public String devise;
    public String userId;
    public String codeCompte;
    public String solde;
    public String titre;
    public String bankCode;
    public String agenceCode;
    public String cleRib;

    public int id;
    public String codeDevise;

    @Override
    public String toString() {
        // Each field goes on its own line, solde is printed without quotes unlike the other text
        // fields, and codeDevise is left out.
        return "ComptesADebiter{" +
                "\n id=" + id +
                "\n , userId='" + userId + '\'' +
                "\n , devise='" + devise + '\'' +
                "\n , codeCompte='" + codeCompte + '\'' +
                "\n , numeroCompte='" + numeroCompte + '\'' +
                "\n , solde=" + solde +
                "\n , titre='" + titre + '\'' +
                "\n , bankCode='" + bankCode + '\'' +
                "\n , agenceCode='" + agenceCode + '\'' +
                "\n , cleRib='" + cleRib + '\'' +
                '}';
    }
}
