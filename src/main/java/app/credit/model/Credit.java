/*
 * Plain serializable record of one credit. CreditLoadTask fills it from cursor columns of the same
 * names, and CreditListAdapter reads it. Dates and amounts are longs, and the adapter treats dates
 * of zero or less as absent.
 */
package app.credit.model;

import java.io.Serializable;

public class Credit implements Serializable {

	public String clientNumber;
	public int type;
	public String accountNumber;
	public String holder;
	public long startDate;
	public long endDate;
	public long totalLoanAmount;
	public String loanCurrency;
	public long monthlyAmount;
	public long remainingAmount;
	public String branchCode;
	public String branchName;
    public String creditName;

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		// Lists every field except loanCurrency and creditName.
		String format = "Credit [clientNumber=%s, type=%s, accountNumber=%s, holder=%s, "
				+ "startDate=%s, endDate=%s, totalLoanAmount=%s, monthlyAmount=%s, "
				+ "remainingAmount=%s, branchCode=%s, branchName=%s]";

		return String.format(format, clientNumber, type, accountNumber, holder, //
				startDate, endDate, totalLoanAmount, monthlyAmount, //
				remainingAmount, branchCode, branchName);
	}

}
