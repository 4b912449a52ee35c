package callbacks;

import fancy.lib.news.ui.activity.NewsDeveloperActivity;

import listitem.ThinkItem;

/**
 * List row taps; kind picks the screen, the row id the action.
 */
public final class ListItemClickCallback implements ThinkItem.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ListItemClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, int id) {
        switch (kind) {
            case 25:
                // News developer: "Show News" asks for the URL of a page to open as news.
                if (id == 1) {
                    NewsDeveloperActivity activity = (NewsDeveloperActivity) target;
                    new NewsDeveloperActivity.UrlInputDialog().showSafely(activity, "UrlInputDialog");
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
