package com.fenrero.android.streamdata.internal.operation;

import com.google.common.base.Preconditions;

import app.util.text.format.MessageFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Default Modification implementation.
 * 
 */
public final class ModificationImpl implements Modification {
	/** the type of modification this element defined */
	public int type;

	/** the element identifier */
	public int identifier;

	/** the element properties */
	public final Map<String, Object> properties;

	/** ModificationImpl constructor */
	public ModificationImpl() {
		properties = new HashMap<String, Object>();
		// Type is an ordinal int, 0 for UNKNOWN; nothing checks that a value set later is in
		// range.
		type = ModificationType.UNKNOWN.ordinal();
		// -1 marks that no identifier is set yet.
		identifier = -1;
	}

	/**
	 * ModificationImpl constructor
	 * 
	 * @param aType the type of modification
	 * @param aIdentifier the element identifier
	 * @param aProperties the element properties
	 */
	public ModificationImpl(int aType, int aIdentifier, Map<String, Object> aProperties) {
		properties = new HashMap<String, Object>();
		type = aType;
		identifier = aIdentifier;
		// A null map throws NullPointerException here without the message setProperties gives.
		properties.putAll(aProperties);
	}

	/** {@inheritDoc} */
	@Override
	public int getIdentifier() {
		return identifier;
	}

	/** {@inheritDoc} */
	@Override
	public Map<String, Object> getProperties() {
		// Returns the live internal map; changes through it alter this modification.
		return properties;
	}

	/** {@inheritDoc} */
	@Override
	public int getType() {
		return type;
	}

	/**
	 * Sets the element identifier.
	 */
	public void setIdentifier(int aIdentifier) {
		identifier = aIdentifier;
	}

	/**
	 * Replaces the properties with the given ones.
	 */
	public void setProperties(Map<String, Object> aProperties) {
		Preconditions.checkNotNull(aProperties, "properties must not be null");
		// The map is cleared before copying, so passing getProperties() itself leaves it empty.
		properties.clear();
		properties.putAll(aProperties);
	}

	/**
	 * Sets the type of modification.
	 */
	public void setType(int aType) {
		type = aType;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return MessageFormatter.newBuilder("ModificationImpl [type=").append(type).append(", identifier=").append(identifier).append(", properties=").append(properties).append("]").toString();
	}
}
