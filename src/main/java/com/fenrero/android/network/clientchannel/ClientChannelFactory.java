package com.fenrero.android.network.clientchannel;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;
import com.fenrero.android.network.clientchannel.internal.ClientChannelImpl;
import com.fenrero.android.network.clientchannel.internal.ClassNameRegistry;
import com.fenrero.android.protocol.serialization.PrimitiveDecoder;
import com.fenrero.android.protocol.serialization.MttReflectEncoder;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Client channel factory
 */
public final class ClientChannelFactory {

    /**
     * Parses a properties stream. An IOException is rethrown as IllegalArgumentException, so
     * callers see one exception type for unreadable input. The stream is not closed here.
     */
    public static Properties loadProperties(InputStream aInputStream) {
        checkNotNull(aInputStream, "connectionProperties must not be null");

        try {
            final Properties lProperties = new Properties();
            lProperties.load(aInputStream);
            return lProperties;
        } catch (IOException e) {
            throw new IllegalArgumentException(String.format("Unable to parse properties file %s", aInputStream), e);
        }
    }

    /**
     * Build a new client channel from a Properties file
     * <p>
     * The context is used to:
     * <ul>
     * <li>Open the asset files</li>
     * <li>Retrieve the phone's unique id</li>
     * <li>Retrieve the user agent of the phone's web browser</li>
     * </ul>
     * </p>
     * @param aConnectionPropertiesFileName The file name containing connection properties
     * @param aMappingPropertiesFileName Asset file name containing mapping properties. Can be null if not provided
     * @param aContext An application context. Must not be null
     * @return A client channel
     * @throws IllegalArgumentException if connection properties are malformed, if mapping properties are malformed or if file is not found
     */
    public static ClientChannel build(String aConnectionPropertiesFileName, String aMappingPropertiesFileName, Context aContext) {
        checkNotNull(aContext, "anApplicationContext can not be null");
        checkNotNull(aConnectionPropertiesFileName, "aConnectionPropertiesFileName can not be null");

        AssetManager lAssetManager = aContext.getAssets();
        try {
            // A missing asset raises IOException from open, which the outer catch turns into
            // IllegalArgumentException. Both files are read before any key is checked.
            final Properties lProperties;
            final InputStream lConnectionStream = lAssetManager.open(aConnectionPropertiesFileName);
            try {
                lProperties = loadProperties(lConnectionStream);
            } finally {
                lConnectionStream.close();
            }

            Properties lMappingProperties = null;
            if (aMappingPropertiesFileName != null) {
                final InputStream lMappingStream = lAssetManager.open(aMappingPropertiesFileName);
                try {
                    lMappingProperties = loadProperties(lMappingStream);
                } finally {
                    lMappingStream.close();
                }
            }

            // Retrieving the server's url
            checkNotNull(lProperties, "aProperties cannot be null");

            final String lServerUrl = lProperties.getProperty("server_url");
            final String lServerPort = lProperties.getProperty("server_port");

            checkNotNull(lServerUrl, "Malformed connection properties file. Missing %s", "server_url");
            checkNotNull(lServerPort, "Malformed connection properties file. Missing %s", "server_port");
            // Joins host and port as they are, with no validation. For example, server_url "host"
            // and server_port "8080" give "host:8080".
            final String lUrl = String.format("%s:%s", lServerUrl, lServerPort);

            // Retrieving the servers params
            checkNotNull(lProperties, "aProperties cannot be null");
            final Map<String, String> lUserInfoMap = new HashMap<String, String>();
            final String lParams = lProperties.getProperty("params");
            checkNotNull(lParams, "Malformed connection properties file. Missing %s", "params");
            // params holds space-separated key=value pairs, e.g. "appName=Demo appVersion=1.0". A
            // token without exactly one '=' fails the check, and a double space yields an empty
            // token that fails too. For a repeated key, the last value wins.
            for (String lParam : lParams.split(" ")) {
                final String[] lParamValue = lParam.split("=");
                checkArgument(lParamValue.length == 2, "Malformed connection properties file. Malformed param %s", lParam);
                lUserInfoMap.put(lParamValue[0], lParamValue[1]);
            }
            checkArgument(lUserInfoMap.containsKey("appName"), "Malformed connection properties file. Missing %s", "appName");
            checkArgument(lUserInfoMap.containsKey("appVersion"), "Malformed connection properties file. Missing %s", "appVersion");

            // Get unique phone id
            final String lDeviceId = Settings.System.getString(aContext.getContentResolver(), "android_id");

            // Get the user agent
            final WebView lWebView = new WebView(aContext);
            final WebSettings lWebSettings = lWebView.getSettings();
            final String lUserAgent = lWebSettings.getUserAgentString();

            // Add device informations
            lUserInfoMap.put("deviceType", "Android");
            lUserInfoMap.put("deviceSystem", "Android OS");
            lUserInfoMap.put("deviceVersion", String.format("Android Level %d", Build.VERSION.SDK_INT));
            lUserInfoMap.put("deviceId", lDeviceId);
            lUserInfoMap.put("userAgent", lUserAgent);

            // Parsing the mapping properties
            BiMap<String, Class<?>> lMapping = ImmutableBiMap.of();
            if (lMappingProperties != null) {
                lMapping = parseMappings(lMappingProperties);
            }

            return build(lUrl, lUserInfoMap, lMapping, aContext);

        } catch (IOException ioe) {
            throw new IllegalArgumentException("Unable to start client channel", ioe);
        }
    }

    /**
     * Each key must be non-blank and map to a class loadable with Class.forName. Any failure to
     * load or initialise the class is rethrown as IllegalArgumentException.
     */
    public static BiMap<String, Class<?>> parseMappings(Properties aMappingProperties) {
        checkNotNull(aMappingProperties, "aMappingProperties can not be null");
        final BiMap<String, Class<?>> lMappingMap = HashBiMap.create();
        for (java.util.Map.Entry<Object, Object> lEntry : aMappingProperties.entrySet()) {
            final String lKey = (String) lEntry.getKey();
            final Class<?> lValue;
            try {
                lValue = Class.forName((String) lEntry.getValue());
            } catch (final Exception anException) {
                throw new IllegalArgumentException(String.format("Class %s not found", lEntry.getValue()), anException);
            }
            checkArgument(!StringUtils.isBlank(lKey), "Can not add mapping with empty key %s", lEntry);
            checkNotNull(lValue, "Can not add mapping for null class %s", lEntry);
            // Checked before put because HashBiMap.put would silently replace a duplicate key and
            // throw on a duplicate class. This gives one message for both cases.
            checkArgument(!lMappingMap.containsKey(lKey) && !lMappingMap.containsValue(lValue), "Class %s is already declared in the mapping. Can not add it twice", lKey);
            lMappingMap.put(lKey, lValue);
        }
        return lMappingMap;
    }

    /**
     * Build a new client channel from properties
     * @param aServerUrl URL of FenreRo server
     * @param aUserInfoMap Client parameters such as appName, appVersion, etc.
     * @param aMappingMap Custom mapping classes
     * @param aContext An application context. Must not be null
     * @return A client channel
     * @throws NullPointerException if some arguments are null
     */
    public static ClientChannel build(String aServerUrl, Map<String, String> aUserInfoMap, BiMap<String, Class<?>> aMappingMap, Context aContext) {
        checkNotNull(aServerUrl, "aServerUrl cannot be null");
        checkNotNull(aUserInfoMap, "aUserInfoMap cannot be null");
        checkNotNull(aMappingMap, "aMappingMap cannot be null");
        checkNotNull(aContext, "anApplicationContext cannot be null");

        final ClassNameRegistry lClassNameRegistry = new ClassNameRegistry();
        final MttReflectEncoder lObjectEncoder = new MttReflectEncoder(lClassNameRegistry);
        final PrimitiveDecoder lObjectDecoder = new PrimitiveDecoder(lClassNameRegistry);
        // The encoder and decoder share this single registry instance, so the mappings put here
        // apply to both.
        lClassNameRegistry.replaceAll(aMappingMap);

        return new ClientChannelImpl(aContext, aServerUrl, aUserInfoMap, lObjectEncoder, lObjectDecoder, lClassNameRegistry);
    }
}
