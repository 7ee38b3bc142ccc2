/*
 * Bundles two lists, listBeneficiary and listBeneficiaryEtranger, into one serializable object,
 * set through setters or the two-argument constructor.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;
import java.util.List;

public class BeneficiaryDeleteRequest implements Serializable {
    public static final long serialVersionUID = -2279800715695802557L;
     
     /**
      * Raw List types, so the compiler checks no element type. Serializing succeeds only if each
      * list and all of its elements are serializable.
      */
     public List listBeneficiary;
     public List listBeneficiaryEtranger;

    public List getListBeneficiary() {
        return listBeneficiary;
    }

    public List getListBeneficiaryEtranger() {
        return listBeneficiaryEtranger;
    }

    public void setListBeneficiary(List listBeneficiary) {
        this.listBeneficiary = listBeneficiary;
    }

    public void setListBeneficiaryEtranger(List listBeneficiaryEtranger) {
        this.listBeneficiaryEtranger = listBeneficiaryEtranger;
    }

    public BeneficiaryDeleteRequest() {
    }

    /**
     * Stores the given list references without copying them, so later changes to those lists show
     * through this object.
     */
    public BeneficiaryDeleteRequest(List listBeneficiary, List listBeneficiaryEtranger) {
        this.listBeneficiary = listBeneficiary;
        this.listBeneficiaryEtranger = listBeneficiaryEtranger;
    }
    
}
