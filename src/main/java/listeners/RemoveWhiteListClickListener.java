package listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import fancy.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import model.WhiteListItem;

/**
 * A row of the whitelist: stops trusting its network.
 */
public final class RemoveWhiteListClickListener implements View.OnClickListener {
    public final WifiSecurityWhiteListActivity.WhiteListViewHolder holder;
    public final WhiteListItem item;

    public RemoveWhiteListClickListener(WifiSecurityWhiteListActivity.WhiteListViewHolder holder, WhiteListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A dialog's rows have the dialog's themed context, which wraps the activity.
        Context context = holder.itemView.getContext();
        while (!(context instanceof WifiSecurityWhiteListActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((WifiSecurityWhiteListActivity) context).presenterDelegate.getPresenter().removeWhiteList(item);
    }
}
