package com.fenrero.android.protocol.serialization;

/**
 * Converts a Java Class to a String.
 * 
 */
public interface ClassNameResolver {
	/**
	 * Returns a String representation of a Java Class.
	 * 
	 * @param aClass
	 * @return the String representation of the aClass argument
	 */
	public String getClassName(Class aClass);
}
