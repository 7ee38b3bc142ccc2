/*
 * Serializable value holder for one deposit record, made of public mutable fields. equals compares
 * all fourteen fields: strings by value with null equal only to null, longs by ==, and the double
 * by its bit pattern. hashCode combines the same fields in the same order, so two deposits that
 * are equal always hash alike. Because every field can be reassigned, changing one after the
 * object is stored in a hash-based collection changes its hash, and the object can no longer be
 * found under its old slot.
 */
package app.deposit.model;

import java.io.Serializable;

public class Deposit implements Serializable {

    public String clientNumber;
    public String accountNumber;
    public String depositAccount;
    public String depositName;
    public String branchCode;
    public String branchName;
    public long depositAmount; 
    public String depositCurrency;
    public String holder;
    public long startDate; 
    public long endDate; 
    public String periodicity;
    public long periodicityAmount;
    public double interestRate;

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null) {
            return false;
        }
        // Exact class comparison rather than instanceof, so an instance of a subclass is never
        // equal to a plain Deposit, which keeps equals symmetric.
        if (Deposit.class != pOther.getClass()) {
            return false;
        }

        Deposit other = (Deposit) pOther;
        if (accountNumber == null) {
            if (other.accountNumber != null) {
                return false;
            }
        } else if (!accountNumber.equals(other.accountNumber)) {
            return false;
        }
        if (branchCode == null) {
            if (other.branchCode != null) {
                return false;
            }
        } else if (!branchCode.equals(other.branchCode)) {
            return false;
        }
        if (branchName == null) {
            if (other.branchName != null) {
                return false;
            }
        } else if (!branchName.equals(other.branchName)) {
            return false;
        }
        if (clientNumber == null) {
            if (other.clientNumber != null) {
                return false;
            }
        } else if (!clientNumber.equals(other.clientNumber)) {
            return false;
        }
        if (depositAccount == null) {
            if (other.depositAccount != null) {
                return false;
            }
        } else if (!depositAccount.equals(other.depositAccount)) {
            return false;
        }
        if (depositAmount != other.depositAmount) {
            return false;
        }
        if (depositCurrency == null) {
            if (other.depositCurrency != null) {
                return false;
            }
        } else if (!depositCurrency.equals(other.depositCurrency)) {
            return false;
        }
        if (depositName == null) {
            if (other.depositName != null) {
                return false;
            }
        } else if (!depositName.equals(other.depositName)) {
            return false;
        }
        if (endDate != other.endDate) {
            return false;
        }
        if (holder == null) {
            if (other.holder != null) {
                return false;
            }
        } else if (!holder.equals(other.holder)) {
            return false;
        }
        // Comparing bit patterns instead of == makes NaN equal to NaN and makes 0.0 differ from
        // -0.0. hashCode uses the same bits, so the two methods stay consistent.
        if (Double.doubleToLongBits(interestRate) != Double.doubleToLongBits(other.interestRate)) {
            return false;
        }
        if (periodicity == null) {
            if (other.periodicity != null) {
                return false;
            }
        } else if (!periodicity.equals(other.periodicity)) {
            return false;
        }
        if (periodicityAmount != other.periodicityAmount) {
            return false;
        }
        if (startDate != other.startDate) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold. Each null string contributes 0, so a deposit with all
        // fields null or zero hashes to a fixed value that depends only on the field count.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accountNumber == null) ? 0 : accountNumber.hashCode());
        result = prime * result + ((branchCode == null) ? 0 : branchCode.hashCode());
        result = prime * result + ((branchName == null) ? 0 : branchName.hashCode());
        result = prime * result + ((clientNumber == null) ? 0 : clientNumber.hashCode());
        result = prime * result + ((depositAccount == null) ? 0 : depositAccount.hashCode());
        // A long is folded into an int by XOR-ing its high and low halves. For example, 1L << 32
        // gives 0x1_0000_0001 after the XOR, which truncates to 1.
        result = prime * result + (int) (depositAmount ^ (depositAmount >>> 32));
        result = prime * result + ((depositCurrency == null) ? 0 : depositCurrency.hashCode());
        result = prime * result + ((depositName == null) ? 0 : depositName.hashCode());
        result = prime * result + (int) (endDate ^ (endDate >>> 32));
        result = prime * result + ((holder == null) ? 0 : holder.hashCode());
        long temp;
        temp = Double.doubleToLongBits(interestRate);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((periodicity == null) ? 0 : periodicity.hashCode());
        result = prime * result + (int) (periodicityAmount ^ (periodicityAmount >>> 32));
        result = prime * result + (int) (startDate ^ (startDate >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Longs and the double are printed as raw numbers through %s. Dates appear as their stored
        // long values, not formatted.
        return String
                .format("Deposit [clientNumber=%s, accountNumber=%s, depositAccount=%s, depositName=%s, branchCode=%s, branchName=%s, depositAmount=%s, depositCurrency=%s, holder=%s, startDate=%s, endDate=%s, periodicity=%s, periodicityAmount=%s, interrestRate=%s]",
                        clientNumber, accountNumber, depositAccount, depositName, branchCode, branchName, depositAmount,
                        depositCurrency, holder, startDate, endDate, periodicity, periodicityAmount, interestRate);
    }
}
