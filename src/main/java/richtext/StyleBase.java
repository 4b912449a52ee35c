/*
 * Base for the rich text styles, giving each a click listener field and an integer offset.
 */
package richtext;

import app.ui.recommend.ClickListener;

public class StyleBase {
    public ClickListener shadow;
    public int offset;
}
