/*
 * Shows one text row per app: its name, then one line per permission with a check mark when
 * granted and a cross when not. The rows on screen (shown) are kept apart from the full list
 * (items), so filterItems can narrow the rows while items stays whole and can be filtered again.
 * setItems does not notify the RecyclerView itself; filterItems does so after calling it.
 */
package qw;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import appidentity.AppPermission;
import appidentity.PackageIdentity;

/**
 * Rows of apps with their dangerous permissions. items is the full list; filterItems keeps only the
 * apps granted at least one of them.
 */
public final class AppPermissionsAdapter extends RecyclerView.Adapter<AppPermissionsAdapter.Holder> {
    /** One app and its dangerous permissions. */
    public static final class Entry {
        public final PackageIdentity app;
        public final List<AppPermission> permissions;

        public Entry(PackageIdentity app, List<AppPermission> permissions) {
            this.app = app;
            this.permissions = permissions;
        }
    }

    public List<Entry> items = new ArrayList<>();
    /**
     * Copy of the rows on screen; getItemCount and onBindViewHolder read only this list.
     */
    private List<Entry> shown = new ArrayList<>();

    /** Sets the rows; full=true also makes them the full list that filtering starts from. */
    public void setItems(List<Entry> list, boolean full) {
        if (full) {
            items = list;
        }
        // Copied, so later changes to the caller's list leave the rows alone until setItems is
        // called again.
        shown = new ArrayList<>(list);
    }

    public void filterItems() {
        List<Entry> granted = new ArrayList<>();
        // An app is kept once, at its first granted permission; an app with no permissions, or
        // none granted, is dropped.
        for (Entry entry : items) {
            for (AppPermission permission : entry.permissions) {
                if (permission.granted) {
                    granted.add(entry);
                    break;
                }
            }
        }
        setItems(granted, false);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Entry entry = shown.get(position);
        StringBuilder text = new StringBuilder(entry.app.name);
        for (AppPermission permission : entry.permissions) {
            // Only the text after the last dot is shown, so "android.permission.CAMERA" gives
            // "CAMERA"; a code with no dot gives lastIndexOf -1, so the whole code is shown.
            text.append('\n').append(permission.granted ? "\u2713 " : "\u2717 ")
                    .append(permission.permissionCode.substring(permission.permissionCode.lastIndexOf('.') + 1));
        }
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /** Row holder. */
    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
