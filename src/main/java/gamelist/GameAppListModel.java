/*
 * Adapter with one extra row: position 0 shows the header, and position p > 0 shows games.get(p -
 * 1). Because of this, getItemCount is games.size() + 1, even when the list is empty. Every row is
 * a plain TextView built in code.
 */
package gamelist;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fancy.lib.gameassistant.model.GameApp;
import gameboost.GameBoostResources;

/**
 * The game grid: a full-width header row (type 1) then one cell per game (type 2), icon over label.
 * A tap on a game reports it to the listener.
 */
public final class GameAppListModel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Hears taps on games. */
    public interface Listener {
        void onGameClick(GameApp game);
    }

    public List<GameApp> games = new ArrayList<>();
    public String header = "";
    public Listener listener;

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return games.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is in raw pixels, not dp.
        view.setPadding(16, 24, 16, 24);
        view.setGravity(viewType == 2 ? Gravity.CENTER : Gravity.START);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        if (position == 0) {
            view.setText(header);
            return;
        }
        GameApp game = games.get(position - 1);
        view.setText(game.label);
        // The icon is looked up on every bind; for a package that is no longer installed it is
        // null, and the cell shows the label alone.
        view.setCompoundDrawablesWithIntrinsicBounds(null,
                GameBoostResources.getInstance(view.getContext()).getAppIcon(game.packageName), null, null);
        // The listener is read when the cell is tapped, so it may be set or replaced after
        // binding.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGameClick(game);
            }
        });
    }
}
