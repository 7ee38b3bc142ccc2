/*
 * Holds an error code and an arbitrary content object in two mutable, nullable fields, with
 * equality and hashing over both fields, so two containers with equal code and content compare
 * equal.
 */
package com.fenrero.android.exception;

/**
 * This class is used to store information about exception on client side.
 * It has an integer code and a content (exception message in general).
 * 
 */
public class ExceptionContainer {
	
	public Integer code;
	public Object content;
	
	public ExceptionContainer() {
		this(null, null);
	}

	public ExceptionContainer(Integer aCode, Object aContent) {
		super();
		this.code = aCode;
		this.content = aContent;
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object aObj) {
		if (this == aObj) return true;
		if (aObj == null) return false;
		// Compares exact runtime classes, so an instance of a subclass is never equal to an
		// ExceptionContainer, even with the same fields.
		if (ExceptionContainer.class != aObj.getClass()) return false;
		ExceptionContainer other = (ExceptionContainer)aObj;
		// Two null codes count as equal and a null code never equals a non-null one; content
		// follows the same rule below.
		if (this.code == null) {
			if (other.code != null) return false;
		}
		else if (!this.code.equals(other.code)) return false;
		if (this.content == null) {
			if (other.content != null) return false;
		}
		else if (!this.content.equals(other.content)) return false;
		return true;
	}
	
	public Integer getCode() {
		return this.code;
	}
	
	public Object getContent() {
		return this.content;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ((this.code == null) ? 0: this.code.hashCode());
		result = 31 * result + ((this.content == null) ? 0: this.content.hashCode());
		return result;
	}

	/**
	 * Code and content both feed hashCode, so changing either while the instance is a key in a
	 * hash-based map or set breaks lookups.
	 */
	public void setCode(Integer aCode) {
		this.code = aCode;
	}
	
	public void setContent(Object aContent) {
		this.content = aContent;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ExceptionContainer [code=" + this.code + ", content=" + this.content + "]";
	}

}
