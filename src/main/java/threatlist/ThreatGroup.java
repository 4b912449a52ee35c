package threatlist;

import fancy.lib.antivirus.model.ThreatData;

import models.ExpandableGroupItem;

/**
 * A group of the antivirus result list: a header with an icon and its rows.
 */
public abstract class ThreatGroup<T extends ThreatData> extends ExpandableGroupItem<T> {
    public int iconResId;

    public ThreatGroup() {
        super(null, null);
    }

    public int getItemCount() {
        return items.size();
    }
}
