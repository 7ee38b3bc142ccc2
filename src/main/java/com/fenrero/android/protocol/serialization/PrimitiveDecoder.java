/*
 * Turns a decoded primitive tree into plain Java objects. A LIST primitive is treated as a
 * reference table: element 0 is the root, and any one-element record met inside a value is an
 * index into that table. resolveReference decodes a table entry on first use and caches it in the
 * DecodeContext before filling it, so shared or cyclic references resolve to the same instance.
 * Table entries are maps (code 0x12), lists (code 0x10), or beans named by a class name, which are
 * created through ClassResolver and filled through BeanAccessor. Any other primitive decodes
 * directly to a boxed scalar, string or byte array, and failures surface as
 * IllegalArgumentException.
 */
package com.fenrero.android.protocol.serialization;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.fenrero.android.protocol.primitive.MttBinary;
import com.fenrero.android.protocol.primitive.MttDouble;
import com.fenrero.android.protocol.primitive.MttFloat;
import com.fenrero.android.protocol.primitive.MttInteger;
import com.fenrero.android.protocol.primitive.MttList;
import com.fenrero.android.protocol.primitive.MttLong;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.primitive.MttRecord;
import com.fenrero.android.protocol.primitive.MttText;
import com.fenrero.android.reflect.BeanAccessor;
import app.util.text.format.MessageFormatter;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Decode primitive into a java object.
 */
public final class PrimitiveDecoder implements ObjectDecoder {
	public final ClassResolver classResolver;
	public final BeanAccessor beanAccessor;
	/**
	 * These shared immutable empties stand for decoded empty lists and maps; populateFields tells
	 * them apart by identity and leaves such fields untouched.
	 */
	public static final Collection EMPTY_LIST = ImmutableList.of();
	private static final Map EMPTY_MAP = ImmutableMap.of();

    /**
     * Holds one decode call's reference table and its cache from table index to decoded object; a
     * new context is created for each LIST passed to decode.
     */
    public static final class DecodeContext {
        public final MttList list;
        public final Map map;

        public DecodeContext(MttList list, Map map) {
            this.list = list;
            this.map = map;
        }

        public static Map getMap(DecodeContext ctx) {
            return ctx.map;
        }

        public static MttList getList(DecodeContext ctx) {
            return ctx.list;
        }
    }

	public PrimitiveDecoder(final ClassResolver classResolver) {
		super();
		this.classResolver = classResolver;
		this.beanAccessor = new BeanAccessor();
	}


	@Override
	public final Object decode(final MttPrimitive primitive) {
        Object value;
		if(primitive.getType() == MttPrimitive.MttPrimitiveType.LIST) {
            MttList list = (MttList) primitive;
            // The cache starts empty and is sized to the table, and decoding begins at index 0,
            // the root.
            DecodeContext ctx = new DecodeContext(list, new HashMap(list.size()));
            value = resolveReference(ctx, 0);
        } else {
            // Non-list input has no reference table, so only scalar, text and binary primitives
            // are meaningful here.
            value = decodePrimitive(primitive, null);
        }

		return value;
	}

    /**
     * Resolves the element at the given index of the context, decoding it on first use
     * and caching the result in the context.
     */
    private Object resolveReference(final DecodeContext ctx, final int index) {
        // A NULL entry is never stored in the cache, so it is looked up again on each use, but it
        // still decodes to null.
        Object value = DecodeContext.getMap(ctx).get(index);

        if(value == null) {
            final MttPrimitive protoElement = (MttPrimitive) DecodeContext.getList(ctx).get(index);

            switch(protoElement.getType()) {
            case NULL:
            	value = null;
                break;
            case RECORD:
                MttRecord record = (MttRecord) protoElement;
                // The first record element selects the encoding: an INTEGER is a predefined
                // collection code, and a TEXT is a class name.
                final MttPrimitive firstrecordElement = record.getElt(0);

                switch(firstrecordElement.getType()) {
                /* Special Java Types */
                case INTEGER:
                    int predefType = ((MttInteger) record.getElt(0)).value();

                    switch (predefType) {
                    case 0x12: {		// Map
                		  MttList map = (MttList) record.getElt(1);
		                	if(!map.isEmpty()) {
		                		HashMap store = new HashMap();
		                		// The map is cached before its entries are decoded, so an entry
		                		// that refers back to this index gets this same map instead of
		                		// recursing forever.
		                		DecodeContext.getMap(ctx).put(index, store);
		
		                		// Each entry is a two-element record of key and value, and both go
		                		// through decodePrimitive, so keys may be references too.
		                		for (MttRecord subrecord : (Iterable<MttRecord>) map) {
		                			Object key = decodePrimitive(subrecord.getElt(0), ctx);
		                			Object val = decodePrimitive(subrecord.getElt(1), ctx);
		                			store.put(key, val);
		                		}
		
		                		value = store;
		                	} else {	// empty map case
		                		// An empty map becomes the shared EMPTY_MAP, which populateFields
		                		// skips, so the target field keeps its initial value.
		                		value = EMPTY_MAP;
		                		DecodeContext.getMap(ctx).put(index, value);
		                	}
	 	
	                    		break;
                    }
                    case 0x10: {		// ArrayList
		                	final MttList array = (MttList) record.getElt(1);
		
		                	if(!array.isEmpty()) {
		                		ArrayList store = new ArrayList(array.size());
		                		value = store;
		                		// As with maps, the list is cached before it is filled, so
		                		// self-references resolve to this instance.
		                		DecodeContext.getMap(ctx).put(index, value);
		
		                		for (MttPrimitive subprimitive : (Iterable<MttPrimitive>) array) {
		                			Object val = decodePrimitive(subprimitive, ctx);
		                			store.add(val);
		                		}
		
		                	} else {	// empty list case
		                		value = EMPTY_LIST;
		                		DecodeContext.getMap(ctx).put(index, value);
		                	}
		                
		                    break;
                    }
                    default:{
                    		throw new IllegalArgumentException("Unknow predefined class.");
                    }	
               
                    }
                    break;
                case TEXT:
                    // The bean is created and cached before its fields are decoded, so a field
                    // that refers back to this object receives the same instance.
                    value = instantiate(((MttText) record.getElt(0)).value());
                    DecodeContext.getMap(ctx).put(index, value);
                    // Element 1 lists name/value pairs; they are all decoded first and then
                    // written to the bean in one pass.
                    Map map = decodeMap((MttList) record.getElt(1), ctx);
                    populateFields(value, map);

                    break;
                default:
                    throw new IllegalArgumentException(String.format("Wrong Object encoding: Unknow data class %s", firstrecordElement.getType()));
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong Object encoding");
            }
        }
        return value;
    }


    /**
     * Only a public no-argument constructor is used; a missing class, a missing constructor or a
     * constructor that throws all end as IllegalArgumentException.
     */
    private Object instantiate(final String className) {
        try {
        	   final Class cls = classResolver.loadClass(className);
           if (cls == null) {
            throw new ClassNotFoundException(String.format("Unable to resolve class for %s", className));
           }
            // rely on default constructors only.
        	   Object instance = cls.getConstructor().newInstance();
        	   
        	   return Preconditions.checkNotNull(instance, "instance cannot be null");
        } catch (InvocationTargetException e) {
        	   // For a constructor that throws, the underlying cause is printed before it is
        	   // wrapped.
        	   Throwable throwable = e.getCause();
        	   if(throwable != null) {
        		   throwable.printStackTrace();
        	   }
        	   throwable = e.getTargetException();
        	   if(throwable != null) {
        		   throwable.printStackTrace();
        	   }
            throw new IllegalArgumentException((e));
        } catch (Exception e) {
            throw new IllegalArgumentException((e));
        }
    }

    /**
     * Each entry must be a record whose first element is TEXT, the field name; its value is
     * decoded with the same context so references resolve against the current table.
     */
    private Map decodeMap(final MttList map, final DecodeContext ctx) {
        HashMap store;
        if (map == null)
        	store = new HashMap(0);
        else {
        	store = new HashMap(map.size());
	        for (MttRecord entry : (Iterable<MttRecord>) map) {
	            Object key = ((MttText) entry.getElt(0)).value();
	            Object val = decodePrimitive(entry.getElt(1), ctx);
	            store.put(key, val);
	        }
        }

        return store;
    }

    /**
     * Scalars map to boxed Java values, TRUE and FALSE to the shared Boolean constants, and BINARY
     * to its raw value; a RECORD must be a one-element reference.
     */
    private Object decodePrimitive(final MttPrimitive attr,final DecodeContext ctx) {
        final Object value;
        switch (attr.getType()) {
            case INTEGER:
                value = ((MttInteger) attr).value();
                break;
            case NULL:
            	value = null;
            	break;
            case LONG:
                value = ((MttLong) attr).value();
                break;
            case DOUBLE:
                value = ((MttDouble) attr).value();
                break;
            case FLOAT:
                value = ((MttFloat) attr).value();
                break;
            case TRUE:
                value = Boolean.TRUE;
                break;
            case FALSE:
                value = Boolean.FALSE;
                break;
            case TEXT:
                value = ((MttText) attr).value();
                break;
            case RECORD:
                MttRecord list = (MttRecord) attr;
                if (list.size() != 1)
                    throw new IllegalArgumentException(MessageFormatter.of("Unexpected record size:").append(list.size()).toString());
                
                // For example, the record [INTEGER 3] resolves to table element 3, which is
                // decoded now or taken from the cache.
                int refIndex = ((MttInteger) list.getElt(0)).value();
                value = resolveReference(ctx, refIndex);
                break;
            case BINARY:
            	   MttBinary bArray = (MttBinary) attr;
            	   value = bArray.value();
            	   break;
            default:
                throw new IllegalArgumentException(MessageFormatter.of("Unsupported attribute type: ").append(attr.getType()).toString());
        }

        return value;
    }


    /**
     * Writes each decoded name/value pair onto the bean. Arrays are rebuilt at the declared
     * component type, an existing collection or map is cleared and refilled in place, a null one
     * is replaced by a new copy, and any other value is set directly. Every failure is wrapped in
     * IllegalArgumentException.
     */
    private void populateFields(final Object obj, final Map map) {
        try {
            // EMPTY_LIST and EMPTY_MAP mark an empty collection or map; such fields are left untouched.
        	   for(Object entry : map.entrySet()) {
        		   final Map.Entry<String, Object> field = (Map.Entry<String, Object>)entry;
            	   final String fieldName = field.getKey();
                final Object fieldValue = field.getValue();
                // Identity checks match only the shared sentinels, not other empty collections
                // that happen to be equal.
                if (fieldValue != EMPTY_LIST && fieldValue != EMPTY_MAP) {
                    if (fieldValue instanceof Collection) {
                        Collection collection = (Collection) fieldValue;
                        // We do not consider the inner type of collections
                        final Class propertyType = beanAccessor.getPropertyType(obj, fieldName);
                        if (propertyType.isArray()) {
                        	   final Object fieldArray;
                        	   if(collection.size() == 0) {
                        		   fieldArray = null;
                        	   } else {
	                            // Array.set unboxes for primitive component types, so a list [1,
	                            // 2] aimed at an int[] property becomes new int[]{1, 2}; an
	                            // element of the wrong type throws and is wrapped.
	                            fieldArray = Array.newInstance(propertyType.getComponentType(), collection.size());
	                            int i=0;
	                            for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
								    Object nextValue = iterator.next();
								    Array.set(fieldArray, i++, nextValue);
								}
                        	   }
                            String.format("Set %s with %s", fieldName, fieldArray.getClass().getName());
                            beanAccessor.setProperty(obj, fieldName, fieldArray);
                        } else {
                            // Reusing the existing collection keeps its concrete type, and
                            // clearing it first stops earlier contents from mixing with the
                            // decoded values.
                            Collection targetCollection = (Collection) beanAccessor.getProperty(obj, fieldName);
                            if (targetCollection == null) {
                                // With no current value, a Set-typed property gets a HashSet,
                                // which drops duplicates; any other collection type gets an
                                // ArrayList.
                                if (Set.class.isAssignableFrom(propertyType))
                                    beanAccessor.setProperty(obj, fieldName, Sets.newHashSet(collection));
                                else 
                                // Unknown concrete collection type, we use a list
                                    beanAccessor.setProperty(obj, fieldName, Lists.newArrayList(collection));
                            } else {
                                targetCollection.clear();
                                targetCollection.addAll(collection);
                            }
                        }
                    } else if (fieldValue instanceof Map) {
                        Map mapField = (Map) fieldValue;
                        // Maps follow the same rule: refill an existing map in place, or set a
                        // HashMap copy when the property is null.
                        Map object = (Map) beanAccessor.getProperty(obj, fieldName);
                        if (object == null) {
                            beanAccessor.setProperty(obj, fieldName, Maps.newHashMap(mapField));
                        } else {
                            object.clear();
                            object.putAll(mapField);
                        }
                    } else
                    	   beanAccessor.setProperty(obj, fieldName, fieldValue);
                }
               
            }
        } catch (Exception e) {
            throw new IllegalArgumentException((e));
        }
    }
}
