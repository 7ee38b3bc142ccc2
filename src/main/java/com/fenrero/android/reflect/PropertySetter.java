package com.fenrero.android.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Instances of this class represent setters for properties in java beans. The property setter acts as a wrapper around a
 * Method object (that is actually a property setters in a bean).
 * 
 */
public final class PropertySetter {
  /**
   * Property name under which BeanProperties registers this setter.
   */
  public final String name;
  public final Method method;

  /**
   * Builds a property setter for a java bean 
   * @param aPropertyName    property name.
   * @param aMethod          raw setter method.
   */
  public PropertySetter(String aPropertyName, Method aMethod) {
    this.name = aPropertyName;
    this.method = aMethod;
  }

  /**
   * Sets the property value for an object using the setMethod defined in the beanmap	
   * @param anObject          object to be set a property value, should be of the class corresponding to the beanmap.
   * @param aPropertyValue    property value.
   * @throws IllegalAccessException       whenever the raw setter is not accessible.
   * @throws InvocationTargetException    whenever the raw setter call failed.
   */
  public final void set(Object anObject, Object aPropertyValue) throws IllegalAccessException, InvocationTargetException {
		// The value is the setter's single argument; a primitive setter gets it unboxed, and a
		// null or wrongly typed value raises IllegalArgumentException.
		this.method.invoke(anObject, aPropertyValue);
  }
}
