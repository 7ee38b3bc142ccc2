package com.dranora.smartbank.model;

import java.io.Serializable;
import java.util.Comparator;

public class PdfStatementInformation implements Serializable{

	public static final long serialVersionUID = -347490638597279516L;

	/**
	 * 	PDF file name
	 */
	public String pdfFileName;
	
	/**
	 * The PDF file date
	 */
	public long pdfFileDate;
	
	/**
	 * The account agency number
	 */
	public String agencyNumber;
	
	/**
	 * The account number connected with the statement
	 */
	public String accountNumber;
	
	/**
	 * Static comparator used to compare two PdfStatementInformation (es. to sort an ArrayList) with their date
	 */
	public static Comparator pdfStatementInformationComparator = new Comparator() {

		// Raw Comparator entry point. Passing anything other than PdfStatementInformation throws
		// ClassCastException.
		@Override
		public int compare(Object o1, Object o2) {
			return compare((PdfStatementInformation) o1, (PdfStatementInformation) o2);
		}

		// Sorts newest first because it compares pdf2 to pdf1, so dates 200 and 100 come out as
		// 200 then 100. Equal dates return 0.
		public int compare(PdfStatementInformation pdf1, PdfStatementInformation pdf2) {
			Long time1 = pdf1.getPdfFileDate();
			Long time2 = pdf2.getPdfFileDate();
			return time2.compareTo(time1);
		}
	};
	
	/**
	 * Default constructor
	 */
	public PdfStatementInformation() {
		super();
	}
	
	
	/**
	 * Constructor with fileds
	 */
	public PdfStatementInformation(String pdfFileName, long pdfFileDate, String agencyNumber, String accountNumber){
		super();
		this.pdfFileName = pdfFileName;
		this.pdfFileDate = pdfFileDate;
		this.agencyNumber = agencyNumber;
		this.accountNumber = accountNumber;
	}


	public String getAccountNumber() {
		return accountNumber;
	}


	public String getAgencyNumber() {
		return agencyNumber;
	}


	public long getPdfFileDate() {
		return pdfFileDate;
	}


	public String getPdfFileName() {
		return pdfFileName;
	}


	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}


	public void setAgencyNumber(String agencyNumber) {
		this.agencyNumber = agencyNumber;
	}


	public void setPdfFileDate(long pdfFileDate) {
		this.pdfFileDate = pdfFileDate;
	}


	public void setPdfFileName(String pdfFileName) {
		this.pdfFileName = pdfFileName;
	}


}
