/*
 * Holds one beneficiary account record: an Integer id, userId, beneficiary and bank names,
 * codeCompte, account number, bank and agency codes, cleRib, cpai, cbic, devise, nomAgence and
 * libelle. colone overwrites every field from another instance, the 13-argument constructor fills
 * all fields but libelle, and equals and hashCode compare all fourteen fields. returnViewType
 * yields 200, a different constant from the 300 that BeneficiaireEtranger returns through the same
 * interface.
 */
package com.dranora.smartbank.model;

import app.transfer.model.ViewTypeProvider;

import java.io.Serializable;
import java.util.Objects;

public class ComptesABeneficiaire implements Serializable, ViewTypeProvider {
    public static final long serialVersionUID = 983832004138750869L;
    /**
     * An Integer rather than an int, so it is null after the no-argument constructor; equals
     * treats two null ids as equal through Objects.equals.
     */
    public Integer idComptesABeneficiaire;
    public String userId;
    public String nomBeneficiaire;
    public String nomBank;
    public String codeCompte;
    public String numeroCompte;
    public String bankCode;
    public String agenceCode;
    public String cleRib;
    public String cpai;
    public String cbic;
    public String devise;
    public String nomAgence;
    public String libelle;



    public ComptesABeneficiaire() {
    }

    /**
     * Copies all fourteen fields through the source's getters, so afterwards this object is equal
     * to the source under equals. Only references are copied, and a null source throws
     * NullPointerException on the first getter call.
     */
    public void colone(ComptesABeneficiaire comptesABeneficiaire){
        idComptesABeneficiaire = comptesABeneficiaire.getIdComptesABeneficiaire();
        userId = comptesABeneficiaire.getUserId();
        nomBeneficiaire = comptesABeneficiaire.getNomBeneficiaire();
        nomBank = comptesABeneficiaire.getNomBank();
        codeCompte = comptesABeneficiaire.getCodeCompte();
        numeroCompte = comptesABeneficiaire.getNumeroCompte();
        bankCode = comptesABeneficiaire.getBankCode();
        agenceCode = comptesABeneficiaire.getAgenceCode();
        cleRib = comptesABeneficiaire.getCleRib();
        cpai = comptesABeneficiaire.getCpai();
        cbic = comptesABeneficiaire.getCbic();
        devise = comptesABeneficiaire.getDevise();
        nomAgence = comptesABeneficiaire.getNomAgence();
        libelle = comptesABeneficiaire.getLibelle();
    }
    public String getAgenceCode() {
        return agenceCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    @Override
    public int returnViewType() {
        // A fixed constant, the same for every instance whatever its field values.
        return 200;
    }

    public String getCbic() {
        return cbic;
    }

    public String getCleRib() {
        return cleRib;
    }

    public String getCodeCompte() {
        return codeCompte;
    }

    public String getCpai() {
        return cpai;
    }

    public String getDevise() {
        return devise;
    }

    public Integer getIdComptesABeneficiaire() {
        return idComptesABeneficiaire;
    }

    public String getLibelle() {
        return libelle;
    }

    public String getNomAgence() {
        return nomAgence;
    }

    public String getNomBank() {
        return nomBank;
    }

    public String getNomBeneficiaire() {
        return nomBeneficiaire;
    }

    public String getNumeroCompte() {
        return numeroCompte;
    }

    public String getUserId() {
        return userId;
    }

    public void setAgenceCode(String agenceCode) {
        this.agenceCode = agenceCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCbic(String cbic) {
        this.cbic = cbic;
    }

    public void setCleRib(String cleRib) {
        this.cleRib = cleRib;
    }

    public void setCodeCompte(String codeCompte) {
        this.codeCompte = codeCompte;
    }

    public void setCpai(String cpai) {
        this.cpai = cpai;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public void setIdComptesABeneficiaire(Integer idComptesABeneficiaire) {
        this.idComptesABeneficiaire = idComptesABeneficiaire;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public void setNomAgence(String nomAgence) {
        this.nomAgence = nomAgence;
    }

    public void setNomBank(String nomBank) {
        this.nomBank = nomBank;
    }

    public void setNomBeneficiaire(String nomBeneficiaire) {
        this.nomBeneficiaire = nomBeneficiaire;
    }

    public void setNumeroCompte(String numeroCompte) {
        this.numeroCompte = numeroCompte;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field, cleRib included, with nulls shown as null.
        return "ComptesABeneficiaire [idComptesABeneficiaire=" + idComptesABeneficiaire + ", userId=" + userId
                + ", nomBeneficiaire=" + nomBeneficiaire + ", nomBank=" + nomBank + ", codeCompte=" + codeCompte
                + ", numeroCompte=" + numeroCompte + ", bankCode=" + bankCode + ", agenceCode=" + agenceCode
                + ", cleRib=" + cleRib + ", cpai=" + cpai + ", cbic=" + cbic + ", devise=" + devise + ", nomAgence="
                + nomAgence + ", libelle=" + libelle + "]";
    }

    /**
     * Sets thirteen of the fourteen fields. libelle is not a parameter and stays null, so an
     * instance built here is unequal to an otherwise identical one whose libelle was set. The int
     * id is boxed into the Integer field.
     */
    public ComptesABeneficiaire(int idComptesABeneficiaire, String userId, String nomBeneficiaire, String nomBank,
                                String codeCompte, String numeroCompte, String bankCode, String agenceCode, String cleRib, String cpai,
                                String cbic, String devise, String nomAgence) {
        this.idComptesABeneficiaire = idComptesABeneficiaire;
        this.userId = userId;
        this.nomBeneficiaire = nomBeneficiaire;
        this.nomBank = nomBank;
        this.codeCompte = codeCompte;
        this.numeroCompte = numeroCompte;
        this.bankCode = bankCode;
        this.agenceCode = agenceCode;
        this.cleRib = cleRib;
        this.cpai = cpai;
        this.cbic = cbic;
        this.devise = devise;
        this.nomAgence = nomAgence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison returns false for null and for any subclass instance, even one
        // with matching fields.
        if (o == null || getClass() != o.getClass()) return false;
        ComptesABeneficiaire that = (ComptesABeneficiaire) o;
        return Objects.equals(idComptesABeneficiaire, that.idComptesABeneficiaire) && Objects.equals(userId, that.userId) && Objects.equals(nomBeneficiaire, that.nomBeneficiaire) && Objects.equals(nomBank, that.nomBank) && Objects.equals(codeCompte, that.codeCompte) && Objects.equals(numeroCompte, that.numeroCompte) && Objects.equals(bankCode, that.bankCode) && Objects.equals(agenceCode, that.agenceCode) && Objects.equals(cleRib, that.cleRib) && Objects.equals(cpai, that.cpai) && Objects.equals(cbic, that.cbic) && Objects.equals(devise, that.devise) && Objects.equals(nomAgence, that.nomAgence) && Objects.equals(libelle, that.libelle);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal objects hash equally;
        // changing a field after the object is used as a hash key changes its hash.
        return Objects.hash(idComptesABeneficiaire, userId, nomBeneficiaire, nomBank, codeCompte, numeroCompte, bankCode, agenceCode, cleRib, cpai, cbic, devise, nomAgence, libelle);
    }


}
