/*
 * Serializable holder for an adviser's name, phone and email, nested inside AccountInfo and
 * printed by AccountInfo's toString.
 */
package com.dranora.smartbank.model;

import app.util.text.format.MessageFormatter;

import java.io.Serializable;

public class Adviser implements Serializable {

	public static final long serialVersionUID = 2754573048050993861L;
	public String adviserEmail;
	public String adviserName;
	public String adviserPhone;

	public String getAdviserEmail() {
		return adviserEmail;
	}

	public String getAdviserName() {
		return adviserName;
	}

	public String getAdviserPhone() {
		return adviserPhone;
	}

	public void setAdviserEmail(String adviserEmail) {
		this.adviserEmail = adviserEmail;
	}

	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
	}

	public void setAdviserPhone(String adviserPhone) {
		this.adviserPhone = adviserPhone;
	}

	@Override
	public String toString() {
		// Name and phone are appended straight to the builder, so a null value becomes the word
		// null. The email goes through appendEnd with a closing bracket, e.g. Adviser
		// [adviserName=..., adviserPhone=..., adviserEmail=...].
		return MessageFormatter.appendEnd(
				MessageFormatter.startBuilder("Adviser [adviserName=")
						.append(this.adviserName)
						.append(", adviserPhone=")
						.append(this.adviserPhone)
						.append(", adviserEmail="),
				this.adviserEmail, "]");
	}

}
