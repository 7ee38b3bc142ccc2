/*
 * Holds one checkbook type as a serializable bean: a code, a label and an optional maximum request
 * count. The fields are public, so they can be read and written through the getters and setters or
 * directly.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class TypeChequier implements Serializable {
	public String codeType;
	public String libelleType;
	public Integer nbMaxDemande;
	
	
	public String getCodeType() {
		return codeType;
	}
	public String getLibelleType() {
		return libelleType;
	}
	public Integer getNbMaxDemande() {
		return nbMaxDemande;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public void setLibelleType(String libelleType) {
		this.libelleType = libelleType;
	}
	public void setNbMaxDemande(Integer nbMaxDemande) {
		this.nbMaxDemande = nbMaxDemande;
	}
	
	@Override
	public String toString() {
		return "typeChequier{" +
				"codeType='" + codeType + '\'' +
				", libelleType='" + libelleType + '\'' +
				", nbMaxDemande=" + nbMaxDemande +
				'}';
	}
	
	public TypeChequier(){
		
	}


    /**
     * Leaves nbMaxDemande null, and toString then prints it as "null".
     */
    public  TypeChequier(String codeType, String libelleType) {
        this.codeType = codeType;
        this.libelleType = libelleType;

    }

}
