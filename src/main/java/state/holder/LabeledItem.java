/*
 * Mutable pair of a text label and a selection flag.
 */
package state.holder;

public final class LabeledItem {
    public String label;

    public boolean selected;
}
