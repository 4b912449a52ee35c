/*
 * Holds one shared table of nine attribute resource ids.
 */
package app.eventbus;

public final class StyleableAttrs {
    // Attribute resource ids.
    public static final int[] attrs = {2130969095, 2130969315, 2130969551, 2130969553, 2130969560, 2130969846, 2130969847,
            2130969848, 2130970067};
}
