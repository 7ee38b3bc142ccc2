/*
 * Data holder for account identifiers plus a start and end date, with an accessor pair per field
 * and a String.format based toString. Unlike most of the account models here, it does not
 * implement Serializable.
 */
package com.dranora.smartbank.model;

public class AccountBalancePdf {

    public String accountNumber;
    public String agencyNumber;
    public String clientNumber;
    public String codeCurrency;
    /**
     * Dates are plain long values; this class does not check that startDate comes before endDate,
     * nor what unit they use.
     */
    public long endDate;
    public long startDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAgencyNumber() {
        return agencyNumber;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public String getCodeCurrency() {
        return codeCurrency;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAgencyNumber(String agencyNumber) {
        this.agencyNumber = agencyNumber;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public void setCodeCurrency(String codeCurrency) {
        this.codeCurrency = codeCurrency;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // The %s placeholders render the long dates as decimal numbers and unset strings as the
        // word null, so toString does not fail on a fresh instance.
        return String.format("AccountBalancePdf [clientNumber=%s, agencyNumber=%s, accountNumber=%s, "
                + "codeCurrency=%s, startDate=%s, endDate=%s]", this.clientNumber, this.agencyNumber,
                this.accountNumber, this.codeCurrency, this.startDate, this.endDate);
    }

}
