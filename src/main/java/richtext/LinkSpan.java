/*
 * Style that adds a URL string to the listener and offset inherited from StyleBase.
 */
package richtext;

public final class LinkSpan extends StyleBase {
    public String url;
}
