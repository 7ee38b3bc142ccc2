package com.fenrero.android.reflect;

import com.google.common.base.Preconditions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Gives access to dynamic properties of objects using reflection conform to the java bean convention. The BeanAccessor
 * uses bean convention to read and manipulate objects and access property values. Beware, in case of bean, property names
 * always start with a lower case letter, the rest keeps the case used in their corresponding getters and setters (e.g. displayName).
 * 
 */
public final class BeanAccessor {
  
  /**
   * BeanProperties objects keyed by class.
   */
  public final Map cache;
  
  /**
   * Creates an instance.
   */
  public BeanAccessor() {
    this.cache = new HashMap();
  }
  
  /**
   * Gets all the declared properties for an object.
   * @param aObject to be asked.
   * @return declared properties.
   */
  public final Map getProperties(Object aObject) 
    throws IllegalAccessException, InvocationTargetException {
    // A null object fails in getClass() before any lookup.
    return introspect(aObject.getClass()).getProperties(aObject);
  }

  /**
   * Gets a property if available using java bean conventions.
   * @param aObject          to be accessed, usually an domain object
   * @param aPropertyName    requested property name
   * @return                 property value
   * @throws IllegalAccessException       whenever the raw getter is not accessible.
   * @throws InvocationTargetException    whenever the raw getter call failed.
   */
  public final Object getProperty(Object aObject, String aPropertyName) 
    throws IllegalAccessException, InvocationTargetException  {
    Preconditions.checkNotNull(aObject, "aObject can not be null");
    Preconditions.checkNotNull(aPropertyName, "aPropertyName can not be null");
    return introspect(aObject.getClass()).getProperty(aObject, aPropertyName);
  }

  /**
   * Sets a property value if available using java bean conventions.
   * @param aObject             to be accessed, usually an domain object
   * @param aPropertyName       field to set.
   * @param aPropertyValue      field value to set.
   * @throws IllegalAccessException       whenever the raw setter is not accessible.
   * @throws InvocationTargetException    whenever the raw setter call failed.
   */
  public final void setProperty(Object aObject, String aPropertyName, Object aPropertyValue)
    throws IllegalAccessException, InvocationTargetException  {
    introspect(aObject.getClass()).setProperty(aObject, aPropertyName, aPropertyValue);
  }
  
  /**
   * Gets the property type.
   * @param aObject to be used.
   * @param aProperty it's property name.
   * @return the corresponding type.
   */
  public final Class getPropertyType(Object aObject, String aProperty) {
    Preconditions.checkNotNull(aObject);
    Preconditions.checkNotNull(aProperty);
    return introspect(aObject.getClass()).getType(aProperty);
  }
    
  /**
   * Internal instrospection method. Uses and populates the retriever cache.
   * @param aClass to be instrospected.
   * @return       corresponding bean properties.
   */
  private BeanProperties introspect(Class aClass) {
    // Each class is introspected once and then served from the cache for the life of this
    // accessor.
    BeanProperties properties = (BeanProperties)this.cache.get(aClass);
    if (properties == null){	 
    	// getMethods returns public methods only, inherited ones included, so every bean exposes
    	// getClass as property "class".
    	Method[] methods = aClass.getMethods();
    	properties = new BeanProperties(aClass);
    	Map setterMethods = new HashMap();
    	for (int i = 0; i < methods.length; i++) {
    		// Matching is by name prefix only; parameter count and return type are not checked,
    		// and is-prefixed boolean getters are not recognised.
    		if (methods[i].getName().startsWith("get")) {
    			String aFieldName = methods[i].getName().substring(3);
    			// A method named exactly get or set gives an empty name and is skipped.
    			if (aFieldName.length() > 0) {
    				// Only the first character is lower-cased: getDisplayName gives displayName,
    				// getURL gives uRL.
    				aFieldName = new String(new char[]{aFieldName.charAt(0)}).toLowerCase() + aFieldName.substring(1);               
    				// Two public get methods giving the same name make addGetter throw, which
    				// aborts introspection of the whole class.
    				properties.addGetter(aFieldName, new PropertyGetter(aFieldName, methods[i]));
    				properties.addType(aFieldName, methods[i].getReturnType());
    			}
    		} else if (methods[i].getName().startsWith("set")) {
    			String aFieldName = methods[i].getName().substring(3);
    			if (aFieldName.length() > 0) {
    				aFieldName = new String(new char[]{aFieldName.charAt(0)}).toLowerCase() + aFieldName.substring(1);				
    				// Overloaded setters such as setValue(int) and setValue(String) keep one setter,
    				// preferring the one whose parameter type matches the getter's return type.
    				if (setterMethods.get(aFieldName) == null || matchesGetter(aClass, methods[i])) {
    					setterMethods.put(aFieldName, methods[i]);
    				}
    			}
    		}
    	}
    	for (Iterator it = setterMethods.entrySet().iterator(); it.hasNext();) {
    		Map.Entry entry = (Map.Entry) it.next();
    		String aFieldName = (String) entry.getKey();
    		properties.addSetter(aFieldName, new PropertySetter(aFieldName, (Method) entry.getValue()));
    	}
    	// Cached only after every method is processed, so a failed introspection caches nothing
    	// and the next call tries again.
    	this.cache.put(aClass, properties);
    }
    return properties;
  }

  private static boolean matchesGetter(Class aClass, Method aSetter) {
    Class[] params = aSetter.getParameterTypes();
    try {
      return params.length == 1
          && params[0] == aClass.getMethod("get" + aSetter.getName().substring(3)).getReturnType();
    } catch (NoSuchMethodException e) {
      return false;
    }
  }
}
