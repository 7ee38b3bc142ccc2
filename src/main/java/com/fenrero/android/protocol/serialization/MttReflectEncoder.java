/*
 * Turns an arbitrary object graph into protocol primitives by reflection. Null, strings, booleans,
 * byte arrays and boxed Integer, Long, Float and Double map straight to primitives. Any other
 * value gets a definition record appended to a flat list in the per-call EncodingContext, and
 * where it occurs it is replaced by a one-element reference record holding that definition's
 * index. An identity map gives each instance a single definition, so shared and cyclic references
 * resolve to the same index.
 */
package com.fenrero.android.protocol.serialization;

import com.fenrero.android.protocol.primitive.MttBinary;
import com.fenrero.android.protocol.primitive.MttBoolean;
import com.fenrero.android.protocol.primitive.MttDouble;
import com.fenrero.android.protocol.primitive.MttFloat;
import com.fenrero.android.protocol.primitive.MttInteger;
import com.fenrero.android.protocol.primitive.MttList;
import com.fenrero.android.protocol.primitive.MttLong;
import com.fenrero.android.protocol.primitive.MttNull;
import com.fenrero.android.protocol.primitive.MttPrimitive;
import com.fenrero.android.protocol.primitive.MttRecord;
import com.fenrero.android.protocol.primitive.MttText;
import com.fenrero.android.reflect.BeanAccessor;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Encode a given object as Primitive by reflect.
 */
public final class MttReflectEncoder implements ObjectEncoder {
	
	public final BeanAccessor reflector = new BeanAccessor();
	public final ClassNameResolver classNames;
	
	public MttReflectEncoder(final ClassNameResolver classResolver) {
		classNames = classResolver;
	}
	
	@Override
	public final MttPrimitive encode(final Object object) {
		// A fresh context per call restarts indexes at zero.
		final EncodingContext aContext = new EncodingContext();
		final MttPrimitive encodedObject = encodeValue(aContext, object);
		// For a record root the reference is dropped and the definitions list is returned, root
		// first; a list holding one bean twice gives definitions [16, [ref 1, ref 1]] and [class
		// name, fields].
		return encodedObject.getType() == MttPrimitive.MttPrimitiveType.RECORD ? EncodingContext.getRecords(aContext) : encodedObject;
	}
	
	private MttRecord encodeRecord(final Object object,final EncodingContext encodingContext) {
		MttRecord recordIndex = (MttRecord) EncodingContext.getIdentityMap(encodingContext).get(object);
		if(recordIndex == null){
			//  Reference record => global index of the record in the encoded object
			//  Definition record => [type identifier or class name, data]
			recordIndex = new MttRecord(1);
			// The index is the map's size before this put, and the definition is appended right
			// after, both before any child is encoded; this keeps each index equal to its position
			// in records and lets a cycle back to this object stop at the lookup.
			recordIndex.setElt(0,new MttInteger(EncodingContext.getIdentityMap(encodingContext).size()));
			EncodingContext.getIdentityMap(encodingContext).put(object,recordIndex);
			
			final MttRecord lDefinitions = new MttRecord(2);
			EncodingContext.getRecords(encodingContext).add(lDefinitions);

			Map data;
			if(object instanceof Collection<?>){
				final Collection<Object> lCollection = (Collection<Object>) object;
				final MttList list = new MttList(lCollection.size());
				// Collections and arrays share list code 16, keeping iteration order; null
				// elements become the null primitive.
				lDefinitions.setElt(0, new MttInteger(16));
				lDefinitions.setElt(1,list);
				for (final Object o : lCollection) {
					final MttPrimitive encodedElement = encodeValue(encodingContext, o);
					if(encodedElement!=null){
						list.add(encodedElement);
					}
				}
			}
			else if(object.getClass().isArray()){
				final MttList list = new MttList(Array.getLength(object));
				lDefinitions.setElt(0, new MttInteger(16));
				lDefinitions.setElt(1,list);
				// byte[] never reaches here because encodeValue handles it first; Array.get boxes
				// elements of other primitive arrays, so an int[] yields integer primitives.
				for (int anIdx = 0; anIdx < Array.getLength(object); anIdx++) {
					final MttPrimitive encodedElement = encodeValue(encodingContext, Array.get(object, anIdx));
					if(encodedElement != null){
						list.add(encodedElement);
					}
				}
			}
			else if(object instanceof Map<?, ?>){
				final Map<Object,Object> lMap = (Map<Object,Object>)object;
				final MttList list = new MttList(lMap.size());
				// Maps use code 18, each entry a two-element key/value record whose key may itself
				// be a reference.
				lDefinitions.setElt(0, new MttInteger(18));
				lDefinitions.setElt(1,list);
				Object oKey;
				Object oValue;
				for (final Map.Entry<Object, Object> entry : lMap.entrySet()) {
					oKey = entry.getKey();
					oValue = entry.getValue();
					final MttRecord mttEntry = new MttRecord(2);
					mttEntry.setElt(0, encodeValue(encodingContext, oKey));
					mttEntry.setElt(1, encodeValue(encodingContext, oValue));
					list.add(mttEntry);
				}
			}
			else {
				// -- Beans are identified by their resolved class name
				final String type = classNames.getClassName(object.getClass());
				if(type != null){
					lDefinitions.setElt(0, new MttText(type));
					try {
						data = reflector.getProperties(object);
					}
					catch (final Exception e) {
						// Any failure reading properties surfaces as an IllegalArgumentException
						// wrapping the cause.
						throw new IllegalArgumentException(e);
					}
					data.remove("class");
					data.remove("declaringClass");
					lDefinitions.setElt(1, encodeFields(encodingContext, data));
				} else {
					throw new IllegalArgumentException(String.format("Unable to resolve class %s", object.getClass().getName()));
				}
			}
		}
		return recordIndex;
	}
	
	/**
	 * Keys must be Strings or the cast fails; null-valued properties are left out, so the list can
	 * be shorter than bean.size().
	 */
	private MttList encodeFields(final EncodingContext aContext, final Map<?,?> bean) {
		String key;
		Object value;
		final MttList list = new MttList(bean.size());
		for (final Map.Entry<?, ?> entry : bean.entrySet()) {
			key = (String) entry.getKey();
			value = entry.getValue();
			if(value != null){
				final MttPrimitive encodedValue = encodeValue(aContext, value);
				//  Block 1 => Field name
				//  Block 2 => Field value
				final MttRecord lFieldDefinitions = new MttRecord(2);
				lFieldDefinitions.setElt(0,new MttText(key));
				lFieldDefinitions.setElt(1,encodedValue);
				list.add(lFieldDefinitions);
			}
		}
		return list;
	}
	
	private MttPrimitive encodeValue(final EncodingContext encodingContext,final Object object) {
		// byte[] is tested before the record fallback so it stays binary; any unlisted type, such
		// as Short or Character, falls through to encodeRecord as a collection, array, map or
		// bean.
		return  object == null ?  MttNull.NULL :
			object instanceof Integer ?  new MttInteger(((Integer)object)) :
				object instanceof Long ? new MttLong(((Long)object)) :
					object instanceof Float ? new MttFloat(((Float)object)) :
						object instanceof Double ? new MttDouble(((Double)object)) :
							object instanceof String ? new MttText(((String)object)) :
								object instanceof Boolean ? ((Boolean)object) ? MttBoolean.TRUE : MttBoolean.FALSE :
									object instanceof byte[] ? new MttBinary((byte[])object) :
										encodeRecord(object, encodingContext);
	}
	
	/**
	 * identityMap keys instances by identity, not equals, mapping each to its reference record;
	 * records holds definitions in index order.
	 */
	public static final class EncodingContext {
		public final Map identityMap = new IdentityHashMap();
		public final MttList records = new MttList();
		
		public static Map getIdentityMap(EncodingContext aContext) {
			return aContext.identityMap;
		}
		
		public static MttList getRecords(EncodingContext aContext) {
			return aContext.records;
		}
	} 

}
