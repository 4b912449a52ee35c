/*
 * Base adapter for lists whose items can be selected, which signals each selection change through
 * a partial item update and an optional listener.
 */
package widget.selection;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持多选功能的 Adapter 基类.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public boolean selectionEnabled = false;
    public OnSelectionChangedListener selectionListener;

    /**
     * This is a shared marker payload, so bind code can tell a selection-only update from a full
     * rebind by comparing against this object.
     */
    public static final Object PAYLOAD_SELECTION = new Object();

    public final void notifyItemSelectionChanged(int position) {
        // While selection is off, or for an item that cannot be selected, neither the item nor the
        // listener is notified.
        if (selectionEnabled && isItemSelectable(position)) {
            notifyItemChanged(position, PAYLOAD_SELECTION);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }

    /**
     * @see #notifyItemSelectionChanged(int)
     */
    public abstract boolean isItemSelectable(int position);

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
