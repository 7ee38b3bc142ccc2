/*
 * Non-serializable holder of an account number and an integer ribNumber, whose toString formats
 * both with String.format, e.g. AccountRibPdf [accountNumber=null, ribNumber=0] for a fresh
 * instance.
 */
package com.dranora.smartbank.model;

public class AccountRibPdf {

    public String accountNumber;
    public int ribNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getRibNumber() {
        return ribNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setRibNumber(int ribNumber) {
        this.ribNumber = ribNumber;
    }

    @Override
    public String toString() {
        return String.format("AccountRibPdf [accountNumber=%s, ribNumber=%s]", this.accountNumber, this.ribNumber);
    }

}
