/*
 * Serializable request value carrying start and end dates as long values plus agency and account
 * numbers. It can be built all at once through the four-argument constructor or field by field
 * through setters.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class AccountStatementPdfRequest implements Serializable {

    public static final long serialVersionUID = -4073659321143703993L;

    public long startDate;
    public long endDate;
    public String agencyNumber;
    public String accountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAgencyNumber() {
        return agencyNumber;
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

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Stores the arguments as given, with no null check and no check on the order of the two
     * dates.
     */
    public AccountStatementPdfRequest(long startDate, long endDate, String agencyNumber, String accountNumber) {
        super();
        this.startDate = startDate;
        this.endDate = endDate;
        this.agencyNumber = agencyNumber;
        this.accountNumber = accountNumber;
    }

    /**
     * Declaring the four-argument constructor removes Java's implicit no-argument one, so this one
     * keeps creation of an empty instance possible.
     */
    public AccountStatementPdfRequest() {
        super();
    }

}
