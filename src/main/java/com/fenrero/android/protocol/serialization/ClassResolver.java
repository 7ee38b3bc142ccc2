package com.fenrero.android.protocol.serialization;

/**
 * Converts a String to a Java Class.
 * 
 */
public interface ClassResolver {
	/**
	 * Loads a Java class from a String.
	 * 
	 * @param aClassName
	 * @return the loaded Class
	 */
	public Class loadClass(String aClassName);
}
