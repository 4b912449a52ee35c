/*
 * Immutable pair of two strings, both fixed in the constructor.
 */
package richtext;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String k, String v) {
        key = k;
        value = v;
    }
}
