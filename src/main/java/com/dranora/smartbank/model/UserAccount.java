/*
 * Describes one user's account for display and sorting: identifiers, a gauge value with its
 * bounds, adviser contact details, display flags, a transfer-permission flag, a login and the last
 * connection time. Instances are serializable and ordered by compareTo on lastConnactionDate, so
 * sorting a list of them puts the latest connection first.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class UserAccount implements Serializable, Comparable<UserAccount> {


	/**
	 * Keep this value unchanged, or previously serialized accounts can no longer be read back by
	 * Java serialization.
	 */
	public static final long serialVersionUID = 8049883139957369778L;
	public String accountNumber ;
	public String accountName ;
    public String clientNumber;
	/**
	 * gauge is a double while its bounds minGauge and maxGauge are longs, and nothing here keeps
	 * gauge between them.
	 */
	public double gauge ;
	public String image ;
	public String pseudo ;
	public long minGauge ;
    public long maxGauge ;
	public String adviserName ;
	public  String adviserEmail ;
	public String adviserPhone ;
	public int affichGauge;
	public int affichGeoloc;
    /**
     * Primitive long defaulting to 0, so an account whose date was never set sorts after every
     * account with a positive date.
     */
    public  long lastConnactionDate;
	/**
	 * The field name is capitalized, and its setter assigns it without this. That works because
	 * the parameter is spelled virAutorise.
	 */
	public int VirAutorise;
    public String login;

	
	
	
	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAccountName() {
		return accountName;
	}
	
	
	
	public String getClientNumber() {
        return clientNumber;
    }

    public double getGauge() {
		return gauge;
	}
	
	public String getImage() {
		return image;
	}
	
	public String getPseudo() {
		return pseudo;
	}
	
	public long getMinGauge() {
		return minGauge;
	}
	
	public long getMaxGauge() {
		return maxGauge;
	}
	
	public String getAdviserName() {
		return adviserName;
	}
	
	public String getAdviserEmail() {
		return adviserEmail;
	}
	
	public String getAdviserPhone() {
		return adviserPhone;
	}
	
	public int getAffichGauge() {
		return affichGauge;
	}
	
	public int getAffichGeoloc() {
		return affichGeoloc;
	}
	
	public long getLastConnactionDate() {
		return lastConnactionDate;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	
	public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }
	
	public void setGauge(double gauge) {
		this.gauge = gauge;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setPseudo(String pseudo) {
		this.pseudo = pseudo;
	}
	
	public void setMinGauge(long minGauge) {
		this.minGauge = minGauge;
	}
	
	public void setMaxGauge(long maxGauge) {
		this.maxGauge = maxGauge;
	}
	
	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
	}
	
	public void setAdviserEmail(String adviserEmail) {
		this.adviserEmail = adviserEmail;
	}
	
	public void setAdviserPhone(String adviserPhone) {
		this.adviserPhone = adviserPhone;
	}
	
	public void setAffichGauge(int affichGauge) {
		this.affichGauge = affichGauge;
	}
	
	public void setAffichGeoloc(int affichGeoloc) {
		this.affichGeoloc = affichGeoloc;
	}
	
	public void setLastConnactionDate(long lastConnactionDate) {
		this.lastConnactionDate = lastConnactionDate;
	}
	
	public int getVirAutorise() {
		return VirAutorise;
	}
	
	public void setVirAutorise(int virAutorise) {
		VirAutorise = virAutorise;
	}

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order but leaves out VirAutorise, so that flag does not
        // appear in this string.
        return "UserAccount [accountNumber=" + accountNumber + ", accountName=" + accountName + ", clientNumber="
                + clientNumber + ", gauge=" + gauge + ", image=" + image + ", pseudo=" + pseudo + ", minGauge="
                + minGauge + ", maxGauge=" + maxGauge + ", adviserName=" + adviserName + ", adviserEmail="
                + adviserEmail + ", adviserPhone=" + adviserPhone + ", affichGauge=" + affichGauge + ", affichGeoloc="
                + affichGeoloc + ", lastConnactionDate=" + lastConnactionDate + ", login=" + login + "]";
    }

    // Most recent connection first
    @Override
    public int compareTo(UserAccount another) {
        // The arguments are swapped to reverse the order. With this at 100 and another at 200,
        // Long.compare(200, 100) returns 1, so this sorts after another. Equal dates return 0, and
        // a stable sort such as Collections.sort keeps such accounts in their input order.
        return Long.compare(another.getLastConnactionDate(), this.lastConnactionDate);
    }

    
}
