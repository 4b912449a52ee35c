/*
 * setGroups keeps only the groups that have rows and passes them to the base adapter through
 * setExpandableGroups, with true as the second argument; the base then calls the create and bind
 * methods below. A group header shows its icon, title and row count. A child row binds its icon,
 * texts and click listeners. Every listener forwards to listener at click time and does nothing
 * while it is null.
 */
package threatlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import expandable.adapter.ExpandableAdapter;

import fancy.lib.antivirus.model.AppVirusRiskThreatData;
import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.ThreatData;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import models.ExpandableGroupItem;

import viewholders.ChildViewHolder;
import viewholders.GroupViewHolder;

/**
 * The antivirus result list: group 0 the risks, group 1 the safe items. groups keeps both;
 * visibleGroups, the ones with rows, are what the list shows (expanded). A risk row has an action
 * button, and an app row also an ignore button.
 */
public final class ThreatListAdapter extends ExpandableAdapter<ThreatListAdapter.GroupHolder, ThreatListAdapter.ChildHolder, ThreatData> {
    /** What the buttons and rows of the list report to. */
    public interface Listener {
        void onItemClick(ThreatData threatData);

        /**
         * Reached only from RiskThreatData rows. onIgnoreClick is reached only from the ignore
         * button, which shows just for type 2.
         */
        void onActionClick(RiskThreatData threatData);

        void onIgnoreClick(RiskThreatData threatData);
    }

    public final Context context;
    public List<ThreatGroup> groups;
    /**
     * Starts empty, so it is not null before setGroups runs.
     */
    public List<ThreatGroup> visibleGroups = new ArrayList<>();
    public Listener listener;

    public ThreatListAdapter(Context context) {
        super(null);
        this.context = context;
    }

    public void setGroups(List<ThreatGroup> groups) {
        this.groups = groups;
        // A new list is made on each call, so a list already handed to the base is not changed in
        // place; a null argument leaves it empty.
        visibleGroups = new ArrayList<>();
        if (groups != null) {
            for (ThreatGroup group : groups) {
                // Order is kept: an empty risk group and a safe group of 5 rows give one visible
                // group, the safe one, at position 0.
                if (group.getItemCount() != 0) {
                    visibleGroups.add(group);
                }
            }
        }
        setExpandableGroups(visibleGroups);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setExpandableGroups(List<ThreatGroup> groups) {
        // The raw cast lets List<ThreatGroup> pass as the base's list of
        // ExpandableGroupItem<ThreatData>. Because ThreatGroup's rows extend ThreatData, reading
        // them back as ThreatData holds.
        super.setGroups((List) groups, true);
    }

    @Override
    public GroupHolder createGroupViewHolder(ViewGroup parent) {
        // attachToRoot is false: the parent supplies the layout params, and the list attaches the
        // view itself.
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_threat_group, parent, false));
    }

    @Override
    public ChildHolder createChildViewHolder(ViewGroup parent) {
        return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_threat, parent, false));
    }

    @Override
    public void bindGroupViewHolder(GroupHolder holder, int position, ExpandableGroupItem<ThreatData> item) {
        ThreatGroup group = (ThreatGroup) item;
        holder.iconView.setImageResource(group.iconResId);
        holder.titleView.setText(group.title);
        holder.countView.setText(String.valueOf(group.getItemCount()));
    }

    @Override
    public void bindChildViewHolder(ChildHolder holder, int position, ExpandableGroupItem<ThreatData> item, int childPosition) {
        final ThreatData data = item.items.get(childPosition);
        // App virus rows give the data object itself to Glide as its model, which Glide loads only
        // through a loader registered for that type; other rows use a resource id.
        if (data instanceof AppVirusRiskThreatData) {
            Glide.with(context).load(data).into(holder.iconView);
        } else {
            holder.iconView.setImageResource(data.iconResId);
        }
        holder.titleView.setText(data.title);
        holder.descriptionView.setText(data.description);
        // Listeners are set on each bind because holders are reused for other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });
        // Both buttons are hidden explicitly, as a reused holder may still show them from a risk
        // row.
        if (!(data instanceof RiskThreatData)) {
            holder.actionButton.setVisibility(View.GONE);
            holder.ignoreButton.setVisibility(View.GONE);
            return;
        }
        final RiskThreatData risk = (RiskThreatData) data;
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setText(actionTextResId(risk.type));
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick(risk);
                }
            }
        });
        // The ignore click listener is set on every risk row, even where the button is gone.
        holder.ignoreButton.setVisibility(risk.type == 2 ? View.VISIBLE : View.GONE);
        holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIgnoreClick(risk);
                }
            }
        });
    }

    /**
     * Maps risk type to the action label; e.g. type 1 gives the clean text, and any type outside 0
     * to 3 gives the settings text.
     */
    private static int actionTextResId(int type) {
        switch (type) {
            case 0:
                return R.string.btn_enable;
            case 1:
                return R.string.btn_clean;
            case 2:
                return R.string.btn_uninstall;
            case 3:
                return R.string.delete;
            default:
                return R.string.settings;
        }
    }

    /**
     * View lookups happen once per inflated header, not on each bind.
     */
    public static final class GroupHolder extends GroupViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView countView;

        GroupHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_group_icon);
            titleView = itemView.findViewById(R.id.tv_group_title);
            countView = itemView.findViewById(R.id.tv_group_count);
        }
    }

    public static final class ChildHolder extends ChildViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView descriptionView;
        final Button actionButton;
        final Button ignoreButton;

        ChildHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            descriptionView = itemView.findViewById(R.id.tv_desc);
            actionButton = itemView.findViewById(R.id.btn_action);
            ignoreButton = itemView.findViewById(R.id.btn_ignore);
        }
    }
}
