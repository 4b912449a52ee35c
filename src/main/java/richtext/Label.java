/*
 * Immutable wrapper around a single string fixed at construction.
 */
package richtext;

public final class Label {
    public final String value;

    public Label(String s) {
        value = s;
    }
}
