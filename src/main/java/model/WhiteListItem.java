/*
 * Items compare by SSID alone, so equals, hashCode and the diff callback all treat two entries
 * with the same name as one.
 */
package model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * A trusted Wi-Fi network, known by its name (SSID).
 */
public final class WhiteListItem {
    public final String name;

    public WhiteListItem(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // name must not be null, or equals and hashCode throw NullPointerException.
        return o instanceof WhiteListItem && name.equals(((WhiteListItem) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<WhiteListItem> {
        @Override
        public boolean areItemsTheSame(@NonNull WhiteListItem oldItem, @NonNull WhiteListItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WhiteListItem oldItem, @NonNull WhiteListItem newItem) {
            // The name is all there is to show, so contents match exactly when the items do.
            return oldItem.equals(newItem);
        }
    }
}
