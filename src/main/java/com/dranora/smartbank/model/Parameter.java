/*
 * Holds settings tied to a userLoginKey and an accountNumber as a serializable bean with public
 * fields and plain accessors. Nothing here checks that minGauge stays below maxGauge or that the
 * two int fields hold particular values.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class Parameter implements Serializable {

	public static final long serialVersionUID = 4560519062520948805L;
	/**
	 * Attributs
	 */
	public String userLoginKey;
	public String accountNumber;
	public long minGauge;
	public long maxGauge;
	public int affich_gauge;
	public int affich_geoloc;
	public String photo;

	/**
	 * Leaves the Strings null and minGauge, maxGauge, affich_gauge and affich_geoloc at 0 until
	 * they are set.
	 */
	public Parameter() {
		super();
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public int getAffich_gauge() {
		return affich_gauge;
	}

	public int getAffich_geoloc() {
		return affich_geoloc;
	}

	public long getMaxGauge() {
		return maxGauge;
	}

	public long getMinGauge() {
		return minGauge;
	}

	public String getPhoto() {
		return photo;
	}

	public String getUserLoginKey() {
		return userLoginKey;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAffich_gauge(int affich_gauge) {
		this.affich_gauge = affich_gauge;
	}

	public void setAffich_geoloc(int affich_geoloc) {
		this.affich_geoloc = affich_geoloc;
	}

	public void setMaxGauge(long maxGauge) {
		this.maxGauge = maxGauge;
	}

	public void setMinGauge(long minGauge) {
		this.minGauge = minGauge;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setUserLoginKey(String userLoginKey) {
		this.userLoginKey = userLoginKey;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Concatenates every field in declaration order and labels userLoginKey as clientNumber in
		// the text; a null String prints as "null".
		return "Prameter [clientNumber=" + userLoginKey + ", accountNumber="
				+ accountNumber + ", minGauge=" + minGauge + ", maxGauge="
				+ maxGauge + ", affich_gauge=" + affich_gauge
				+ ", affich_geoloc=" + affich_geoloc + ", photo=" + photo + "]";
	}

}
