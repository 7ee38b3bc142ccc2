/*
 * Maps protocol type names to message classes in both directions for the serializer. register and
 * replaceAll fill one bidirectional map. getClassName answers class-to-name through the map's
 * inverse view, and loadClass answers name-to-class through the map itself. Both lookups check a
 * fixed set of names before they consult the map. getClassName handles the request and query
 * types, and loadClass handles the response, change, modification and error types.
 */
package com.fenrero.android.network.clientchannel.internal;

import com.google.common.base.Preconditions;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.internal.PackagedRequest;
import com.fenrero.android.network.request.internal.PackagedResponse;
import com.fenrero.android.protocol.serialization.ClassNameResolver;
import com.fenrero.android.protocol.serialization.ClassResolver;
import com.fenrero.android.streamdata.ContinuousQueryError;
import com.fenrero.android.streamdata.internal.ContinuousResponse;
import com.fenrero.android.streamdata.internal.PackagedContinuousQuery;
import com.fenrero.android.streamdata.internal.operation.ChangeSetImpl;
import com.fenrero.android.streamdata.internal.operation.ModificationImpl;

/**
 * Allows mapping between a {@link com.fenrero.android.protocol.message.Msg} class and its name
 */
public final class ClassNameRegistry implements ClassResolver, ClassNameResolver {

    /**
     * Raw map from name to class; as a BiMap it forbids two names for one class, so the inverse
     * lookup in getClassName is always unambiguous.
     */
    private final BiMap classNames;

    public ClassNameRegistry() {
        // Starts empty, so every name outside the fixed names throws until register or replaceAll
        // adds it.
        classNames = HashBiMap.create();
    }

    /**
     * Set the internal {@link BiMap} instance
     *
     * @param aResolver The BiMap to use as a reference
     */
    public final void replaceAll(final BiMap aResolver) {

        // Clears first, so on return the registry holds exactly the given entries; entries do not
        // pass through register's checks, but a BiMap source already has unique keys and values.
        Preconditions.checkNotNull(aResolver, "aResolver cannot be null");
        classNames.clear();
        classNames.putAll(aResolver);
    }

    /**
     * Register a key and its associated value
     *
     * @param aKey   The key to register, cannot be null
     * @param aValue The value to associate, cannot be null
     */
    public final void register(
            final String aKey,
            final Class aValue) {

        //
        // Check parameters
        //
        Preconditions.checkNotNull(aKey, "aKey cannot be null");
        // Both arguments are required, because a null key or class could never be resolved back by
        // the lookups.
        Preconditions.checkNotNull(aValue, "aValue cannot be null");

        //
        // Avoid duplicates and overriding
        //
        Preconditions.checkArgument(!classNames.containsKey(aKey),
                "Unable to add serializable [%s,%s] : name already in the map",
                aKey,
                aValue);

        // HashBiMap.put would reject a repeated class anyway; checking here gives a message naming
        // both the key and the class.
        Preconditions.checkArgument(!classNames.containsValue(aValue),
                "Unable to add serializable [%s,%s] : value already in the map",
                aKey,
                aValue);

        //
        // Use the local map to save the registration
        //
        classNames.put(aKey, aValue);
    }

    /**
     * Resolves the wire name for an outgoing class, and throws IllegalArgumentException when none
     * is known.
     */
    @Override
    public final String getClassName(final Class aClazz) {

        //
        // Check parameters
        //
        Preconditions.checkNotNull(aClazz);

        final String name;

        // isAssignableFrom matches aClazz when it is PackagedRequest itself or any supertype or
        // interface of it, and this test runs before the map is read.
        if (aClazz.isAssignableFrom(PackagedRequest.class)) {
            name = "Request";

        } else if (aClazz.isAssignableFrom(PackagedContinuousQuery.class)) {
            name = "Query";

        } else {
            // The inverse view maps class to name; for an unregistered class it returns null,
            // which falls through to the exception below.
            name = (String) classNames.inverse().get(aClazz);
        }

        if (name != null) {

            return name;

        } else {
            // Unknown classes fail loudly rather than being written under a null name.
            throw new IllegalArgumentException("No name defined for class " + aClazz.getName());
        }
    }

    /**
     * Resolves the class to instantiate for an incoming wire name.
     */
    @Override
    public final Class loadClass(final String aClassName) {

        //
        // Check parameters
        //
        Preconditions.checkNotNull(aClassName);

        final Class clazz;

        // The fixed names win over the map. For example, after register("Response", X),
        // loadClass("Response") still returns PackagedResponse, while getClassName(X) returns
        // "Response".
        if ("Response".equals(aClassName)) {
            clazz = PackagedResponse.class;

        } else if ("QueryResponse".equals(aClassName)) {
            clazz = ContinuousResponse.class;

        } else if ("ChangeSet".equals(aClassName)) {
            clazz = ChangeSetImpl.class;

        } else if ("Modification".equals(aClassName)) {
            clazz = ModificationImpl.class;

        } else if ("RequestException".equals(aClassName)) {
            clazz = RequestError.class;

        } else if ("QueryException".equals(aClassName)) {
            clazz = ContinuousQueryError.class;

        } else if ("Exception".equals(aClassName)) {
            clazz = ExceptionContainer.class;

        } else {
            // Only names outside the fixed list reach the map; an unknown name yields null here.
            clazz = (Class) classNames.get(aClassName);
        }

        if (clazz != null) {

            return clazz;

        } else {
            // Same failure rule as getClassName: an unknown name throws instead of returning null.
            throw new IllegalArgumentException("No class defined for " + aClassName);
        }
    }
}
