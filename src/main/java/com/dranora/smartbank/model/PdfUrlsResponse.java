package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * Serializable holder for two PDF links. Both are plain Strings that stay null until set, with no
 * URL format check.
 */
public class PdfUrlsResponse implements Serializable{

	public static final long serialVersionUID = -1431953471687263366L;
	
	/**
	 * url of usage contract
	 */
	public String usageContract;
	
	/**
	 * url of user conditions
	 */
	public String userConditionPdfUrl;
	
	public PdfUrlsResponse() {
		super();
	}
	
	/**
	 * @return the usageContract
	 */
	public String getUsageContract() {
		return usageContract;
	}


	/**
	 * @return the userConditionPdfUrl
	 */
	public String getUserConditionPdfUrl() {
		return userConditionPdfUrl;
	}


	/**
	 * @param usageContract the usageContract to set
	 */
	public void setUsageContract(String usageContract) {
		this.usageContract = usageContract;
	}

	/**
	 * @param userConditionPdfUrl the userConditionPdfUrl to set
	 */
	public void setUserConditionPdfUrl(String userConditionPdfUrl) {
		this.userConditionPdfUrl = userConditionPdfUrl;
	}

}
