/*
 * Holds a beneficiary described by a name, bank code, counter code, account number and ribNumber,
 * plus a codeSignature. toSigneArrayString turns name, bankCode, counterCode and accountNumber
 * into an eight-entry array; ribNumber and codeSignature are left out of it. toString prints the
 * fields but shows a set codeSignature only as ***.
 */
package com.dranora.smartbank.model;

import app.util.chunk.AccountNumberChunker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding or
 * changing fields alters it and breaks reading of earlier serialized forms.
 */
public class Beneficiary implements Serializable {
    public String name;
    public String bankCode;
    public String counterCode;
    public String accountNumber;
    public String ribNumber;
    public String codeSignature;
    public Beneficiary() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCodeSignature() {
        return codeSignature;
    }

    public String getCounterCode() {
        return counterCode;
    }

    public String getName() {
        return name;
    }

    public String getRibNumber() {
        return ribNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCodeSignature(String codeSignature) {
        this.codeSignature = codeSignature;
    }

    public void setCounterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRibNumber(String ribNumber) {
        this.ribNumber = ribNumber;
    }

    // Splits name, bank code, counter code and account number into the eight signature chunks
    public String[] toSigneArrayString() {

        String[] codeSigneArray = new String[8];
        List<String> listcode = new ArrayList<>();
        // Unlike BeneficiaireEtrangerAdd, no value is truncated before chunking. The requested
        // counts, 4 + 1 + 1 + 2, add up to the eight slots, and the call order fixes each value's
        // position.
        listcode.addAll(AccountNumberChunker.getInstance().
                splitIntoChunks(name, 4));
        listcode.addAll(AccountNumberChunker.getInstance().
                splitIntoChunks(bankCode, 1));
        listcode.addAll(AccountNumberChunker.getInstance().
                splitIntoChunks(counterCode, 1));
        listcode.addAll(AccountNumberChunker.getInstance().
                splitIntoChunks(accountNumber, 2));
        // Copies the first eight entries and drops any extras; fewer than eight entries makes get
        // throw IndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            codeSigneArray[i] = listcode.get(i);
        }
        return codeSigneArray;
    }

    @Override
    public String toString() {
        return "Beneficiary{" +
                "name='" + name + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", counterCode='" + counterCode + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", ribNumber='" + ribNumber + '\'' +
                ", codeSignature='" + (codeSignature == null ? null : "***") + '\'' +
                '}';
    }
}
