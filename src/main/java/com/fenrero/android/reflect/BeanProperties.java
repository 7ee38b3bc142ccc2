/*
 * Stores, for one bean class, maps from property name to getter wrapper, setter wrapper and
 * property type, filled through the add methods and then read through getType, getProperty,
 * setProperty and getProperties. Each add method refuses a name already present, so registering a
 * property twice fails instead of replacing the earlier entry.
 */
package com.fenrero.android.reflect;

import com.google.common.base.Preconditions;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Describes the getters, setters and property types of a bean class.
 */
public final class BeanProperties {
	
	/**
	 * All three maps are keyed by property name, and within this class beanClass appears only in
	 * error messages.
	 */
	public final Map getters;
	public final Map setters;
	public final Map types;
	public final Class beanClass;

	public BeanProperties(Class aBeanClass) {
		this.beanClass = aBeanClass;
		this.getters = new HashMap();
		this.setters = new HashMap();
		this.types = new HashMap();
	}

	public final void addGetter(String aPropertyName, PropertyGetter aGetter) {
		Preconditions.checkNotNull(aPropertyName, "aPropertyName can not be null");
		Preconditions.checkNotNull(aGetter, "aGetter can not be null");
		// A second getter for the same name throws IllegalStateException rather than overwriting
		// the first.
		Preconditions.checkState(!this.getters.containsKey(aPropertyName), String.format("Getter already initialized for property %s in class %s", 
				aPropertyName, this.beanClass.getCanonicalName()));
		this.getters.put(aPropertyName, aGetter);
	}

	public final void addSetter(String aPropertyName, PropertySetter aSetter) {
		Preconditions.checkNotNull(aPropertyName, "aPropertyName can not be null");
		Preconditions.checkNotNull(aSetter, "aSetter can not be null");
		Preconditions.checkState(!this.setters.containsKey(aPropertyName), String.format("Setter already initialized for property %s in class %s", 
				aPropertyName, this.beanClass.getCanonicalName()));
		this.setters.put(aPropertyName, aSetter);
	}

	public final void addType(String aPropertyName, Class aType) {
		Preconditions.checkNotNull(aPropertyName, "aPropertyName can not be null");
		Preconditions.checkNotNull(aType, "aType can not be null");
		Preconditions.checkState(!this.types.containsKey(aPropertyName), String.format("Type already set for property %s in class %s", 
				aPropertyName, this.beanClass.getCanonicalName()));
		this.types.put(aPropertyName, aType);
	}

	/**
	 * Returns the type recorded by addType, and a name never registered throws
	 * IllegalStateException instead of returning null.
	 */
	public final Class getType(String aPropertyName) {
		Preconditions.checkNotNull(aPropertyName, "aPropertyName can not be null");
		Preconditions.checkState(this.types.containsKey(aPropertyName), String.format("Unknown type for property property %s in class %s", 
				aPropertyName, this.beanClass.getCanonicalName()));
		return (Class)this.types.get(aPropertyName);
	}

	public final void setProperty(Object aObject, String aPropertyName, Object aPropertyValue) 
	throws IllegalAccessException, InvocationTargetException { 
		Preconditions.checkNotNull(aObject, "aObject can not be null");
		Preconditions.checkNotNull(aPropertyName, "aPropertyName can not be null");
		// A missing setter raises IllegalArgumentException, while a missing getter in getProperty
		// raises IllegalStateException, so callers catching one kind will not catch the other.
		Preconditions.checkArgument(this.setters.containsKey(aPropertyName), String.format("No setter available for property %s for class %s", 
				aPropertyName, this.beanClass.getCanonicalName()));
		((PropertySetter)this.setters.get(aPropertyName)).set(aObject, aPropertyValue);
	}

	public final Object getProperty(Object aObject, String aPropertyName) 
	throws IllegalAccessException, InvocationTargetException { 
		Preconditions.checkNotNull(aObject, "aObject can not be null");
		Preconditions.checkNotNull(aPropertyName, "aPropertyName can not be null");
		Preconditions.checkState(this.getters.containsKey(aPropertyName), String.format("No getters available for property property %s in class %s", 
				aPropertyName, this.beanClass.getCanonicalName()));
		return ((PropertyGetter)this.getters.get(aPropertyName)).read(aObject);
	}

	/**
	 * Reads every registered getter on aObject and keys each value by the getter's own name. When
	 * filled by BeanAccessor this includes a class entry from Object.getClass, which getMethods
	 * returns. Map order follows the HashMap, and an exception from any getter aborts the whole
	 * call.
	 */
	public final Map getProperties(Object aObject) 
	throws IllegalAccessException, InvocationTargetException { 
		Map properties = new HashMap();
		Preconditions.checkNotNull(aObject, "aObject can not be null");
		Iterator iterator = this.getters.values().iterator(); 
		while (iterator.hasNext()){
			PropertyGetter getter = (PropertyGetter)iterator.next();
			properties.put(getter.getName(), getter.read(aObject));
		}
		return properties;		
	}
}
