/*
 * Pairs a SWIFT code with a country code in a serializable object with public fields, getters and
 * setters.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class VerifySwiftCodePays implements Serializable {

    public String codePays;

    public VerifySwiftCodePays(){}

    /**
     * Takes the SWIFT code first and the country code second, the reverse of the field declaration
     * order, so callers must pass them in that order.
     */
    public VerifySwiftCodePays(String swiftCode, String codePays) {
        this.swiftCode = swiftCode;
        this.codePays = codePays;
    }

    /**
     * Libellé swift du beneficiare
     */
    public String swiftCode;



    public String getCodePays() {
        return codePays;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public static final long serialVersionUID = 7570800900798275902L;
}
