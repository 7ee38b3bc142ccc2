// Stand-in for the Play-services analytics measurement-data base class (obfuscated name d.e.b.a.k.k): a value
// that merges itself into another of its kind, with the shared formatter for its toString.
package d.e.b.a.k;

import java.util.Map;
import java.util.TreeMap;

public abstract class k {

    public abstract void a(k other);

    /** Formats a value; a map is listed with its keys in order, null values included. */
    public static String a(Object value) {
        if (value instanceof Map) {
            return new TreeMap<Object, Object>((Map<?, ?>) value).toString();
        }
        return String.valueOf(value);
    }
}
