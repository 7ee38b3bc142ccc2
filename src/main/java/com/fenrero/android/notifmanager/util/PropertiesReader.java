package com.fenrero.android.notifmanager.util;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads one key of a properties file of the assets.
 */
public final class PropertiesReader {

	private PropertiesReader() {
	}

	/**
	 * @return the value of aKey in the asset file aFileName, or null when the key is absent
	 * @throws IllegalArgumentException if the file cannot be read
	 */
	public static String getProperty(final Resources aResources, final String aFileName, final String aKey) {
		final Properties properties = new Properties();
		try (InputStream stream = aResources.getAssets().open(aFileName)) {
			properties.load(stream);
		} catch (IOException e) {
			throw new IllegalArgumentException(String.format("Unable to read properties file %s", aFileName), e);
		}
		return properties.getProperty(aKey);
	}
}
