package com.fenrero.android.reflect;

/**
 * An enum constant that carries a key of its own, looked up by {@link EnumByValue}.
 */
public interface KeyedEnum {
	/**
	 * @return the key of this constant
	 */
	Object value();
}
