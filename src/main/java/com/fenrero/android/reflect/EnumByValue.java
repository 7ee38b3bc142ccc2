package com.fenrero.android.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements an enum look up by the value of its constants
 */
public final class EnumByValue {
	public Map valuesByKey;
	
	/**
	 * Creates an instance for a specific enum class
	 * @param aEnumClass
	 */
	public EnumByValue(Class aEnumClass) {
		this.valuesByKey = new HashMap();
		// The class must be an enum whose constants all implement KeyedEnum, or this fails with
		// ClassCastException.
		Enum[] constants = (Enum[])aEnumClass.getEnumConstants();
		for (int i = 0; i < constants.length; i++) {
			// Constants sharing a value keep the last one declared; lookup returns null for
			// unknown keys.
			this.valuesByKey.put(((KeyedEnum)constants[i]).value(), constants[i]);
		}
	}
	
	/**
	 * Looks up the key inside the enum
	 * @param aKey code of the enum to be located
	 * @return corresponding enum value
	 */
	public final Enum lookup(Object aKey) {
		return (Enum)this.valuesByKey.get(aKey);
	}
}
