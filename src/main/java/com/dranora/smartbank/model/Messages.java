/*
 * Wraps one raw List, whose element type is unchecked, in a serializable bean; the getter returns
 * the same list object that was set.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;
import java.util.List;

public class Messages implements Serializable{
	
	public static final long serialVersionUID = 3757042406548243615L;
	
	public List messageBody;
	
	public List getMessageBody() {
		return messageBody;
	}
	
	public void setMessageBody(List messageBody) {
		this.messageBody = messageBody;
	}
	
	

}
