package app.transfer.model;

import java.io.Serializable;

/**
 * Object representing a pair of text values
 */
public class StringPair implements Serializable {
    /**
     * The first item of the pair
     */
    public String key;

    /**
     * The second item of the pair
     */
    public String value;

    /**
     * Create a empty pair structure
     */
    public StringPair() {
        // no content by default
    }

    /**
     * Creates a pair with the give key value pair content
     *
     * @param key The first element of the structure
     * @param value The second element of the structure
     */
    public StringPair(String key, String value) {
        // Both parts are stored exactly as given, with no null or empty checks. The no-argument
        // constructor leaves both null.
        this.key = key;
        this.value = value;
    }
}
