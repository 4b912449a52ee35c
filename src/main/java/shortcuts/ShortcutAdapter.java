/*
 * Shows a fixed set of site shortcuts in a RecyclerView; each cell shows a name and its first
 * letter on a coloured circle. A tap passes the shortcut to shortcutClickListener.
 */
package shortcuts;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The site shortcuts of the browser's home page: each is a coloured initial and the site's name.
 */
public final class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ViewHolder> {
    /**
     * The row count and the order of the cells both come from this array.
     */
    public static final Shortcut[] SHORTCUTS = {
            new Shortcut("Google", "https://www.google.com", 0xFF4285F4),
            new Shortcut("YouTube", "https://m.youtube.com", 0xFFFF0000),
            new Shortcut("Wikipedia", "https://www.wikipedia.org", 0xFF636466),
            new Shortcut("Facebook", "https://m.facebook.com", 0xFF1877F2),
            new Shortcut("Amazon", "https://www.amazon.com", 0xFFFF9900),
            new Shortcut("Instagram", "https://www.instagram.com", 0xFFC13584),
            new Shortcut("X", "https://x.com", 0xFF14171A),
            new Shortcut("Reddit", "https://www.reddit.com", 0xFFFF4500),
    };

    /**
     * May be null; taps are then ignored.
     */
    public ShortcutClickListener shortcutClickListener;

    public interface ShortcutClickListener {
        void onShortcutClick(Shortcut shortcut);
    }

    public static final class Shortcut {
        public final String name;
        public final String url;
        public final int color;

        public Shortcut(String name, String url, int color) {
            this.name = name;
            this.url = url;
            this.color = color;
        }
    }

    @Override
    public int getItemCount() {
        return SHORTCUTS.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_browser_shortcut, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Shortcut shortcut = SHORTCUTS[position];
        holder.nameView.setText(shortcut.name);
        // The icon is the name's first character, so every name must have at least one character.
        holder.iconView.setText(shortcut.name.substring(0, 1));
        // A new oval is made on each bind, so each cell gets its own shortcut's colour.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(shortcut.color);
        holder.iconView.setBackground(circle);
    }

    /**
     * Not static, so a click can reach the adapter's shortcutClickListener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView iconView;
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.tv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            // NO_POSITION comes back while the holder is not bound to a position in the list, for
            // example during a layout change; such a click is dropped rather than indexing the
            // array with -1.
            if (shortcutClickListener != null && position != RecyclerView.NO_POSITION) {
                shortcutClickListener.onShortcutClick(SHORTCUTS[position]);
            }
        }
    }
}
