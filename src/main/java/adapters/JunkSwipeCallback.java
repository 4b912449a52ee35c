/*
 * Lets the user swipe rows of the notification list left or right but never drag them. The swiped
 * position goes through adapter.getItem, so the hint row is told apart from real entries by its -1
 * id. The hint goes to activity.openNotification. A real entry is removed from the adapter's list,
 * the list is redrawn, and the presenter is told to remove it.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import contract.INotificationCleanMainPresenter;

import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

/**
 * Swiping a caught notification aside deletes it; swiping the hint row turns the hint off.
 */
public final class JunkSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final JunkNotificationAdapter adapter;

    public JunkSwipeCallback(JunkNotificationAdapter adapter) {
        // No drag directions, and swipes both ways.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Reordering is refused, since no drag direction is enabled.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        // NO_POSITION means the holder is no longer bound, so there is nothing to act on.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        JunkNotificationInfo info = adapter.getItem(position);
        TelsaRaMainActivity activity = adapter.activity;
        if (info.notificationId == -1) {
            activity.openNotification(info);
            return;
        }
        // The entry is removed from the adapter's own list and redrawn before the presenter is
        // told, so the row disappears at once; the removal matches by equals.
        adapter.junkNotifications.remove(info);
        adapter.notifyDataSetChanged();
        INotificationCleanMainPresenter presenter = activity.presenterDelegate.getPresenter();
        presenter.removeNotification(info);
    }
}
