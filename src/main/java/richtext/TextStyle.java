/*
 * Mutable rich text formatting record holding color, size, font, spacing, language, the text
 * itself and a list of spans.
 */
package richtext;

import app.ui.recommend.ClickListener;

import java.util.ArrayList;

public final class TextStyle extends StyleBase {
    /**
     * Opaque black in ARGB; the other fields start at Java defaults.
     */
    public int color = 0xFF000000;
    public int size;
    public int alignment;
    public String fontFamily;
    public boolean bold;
    public boolean underline;
    public int letterSpacing;
    public int lineSpacing;
    public ClickListener shadow2;
    public String language;
    public CharSequence text;
    public ArrayList spans;
}
