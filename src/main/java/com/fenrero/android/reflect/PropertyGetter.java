package com.fenrero.android.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Instances of this class represent getters for properties in java beans. The property getter acts as a wrapper around a
 * Method object (that is actually a property getter in a bean).
 * 
 */
public final class PropertyGetter {
  public final String name;
  public final Method method;

  /**
   * Builds a property getter for a java bean 
   * @param aPropertyName    property name.
   * @param aMethod          raw getter method.
   */
  public PropertyGetter(String aPropertyName, Method aMethod) {
    this.name = aPropertyName;
    this.method = aMethod;
  }

  /**
   * Gets the property value for an object using the getMethod defined in the beanmap	
   * @param anObject          object to get the property value, should be of the class corresponding to the beanmap.
   * @return                  property value.
   * @throws IllegalAccessException       whenever the raw getter is not accessible.
   * @throws InvocationTargetException    whenever the raw getter call failed.
   */
  public final Object read(Object anObject) throws IllegalAccessException, InvocationTargetException {
    // A null argument array counts as zero arguments, so only getters without parameters can be
    // read; any other raises IllegalArgumentException.
    return this.method.invoke(anObject, null);
  }
  
  /**
   * Return the property name readed by this getter
   * @return property name.
   */
  public final String getName() {
    // This name becomes the map key in BeanProperties.getProperties.
    return this.name;
  }
}
