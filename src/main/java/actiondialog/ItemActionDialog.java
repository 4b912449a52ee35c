/*
 * Builds a dialog of action rows from a list of ActionItem and reports the clicked one to
 * listener. newInstance flattens the actions into parallel id and title arrays in the fragment
 * arguments, and onCreateDialog rebuilds ActionItem objects and rows from those arrays in the same
 * order. Because of this, the row index of a click is also the index of its action. listener is a
 * plain field, not stored in the arguments, so a re-created instance has a null listener until its
 * owner sets it again, and clicks are dropped meanwhile.
 */
package actiondialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the actions for one list item; the picked action goes to the listener, and the
 * dialog closes. The listener is set by whoever shows the dialog.
 */
public class ItemActionDialog extends ThinkDialogFragment {
    public OnActionClickListener listener;

    public static ItemActionDialog newInstance(String title, List<ActionItem> actions) {
        // ids[i] and titles[i] describe the same action. An empty list gives empty arrays and so a
        // dialog with no rows.
        int[] ids = new int[actions.size()];
        String[] titles = new String[actions.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = actions.get(i).id;
            titles[i] = actions.get(i).title;
        }
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putIntArray("ids", ids);
        args.putStringArray("titles", titles);
        ItemActionDialog dialog = new ItemActionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments exist only when the dialog was made through newInstance; without them the
        // fallback dialog is used instead of reading missing arrays.
        if (args == null || args.getIntArray("ids") == null) {
            return createFallbackDialog();
        }
        int[] ids = args.getIntArray("ids");
        String[] titles = args.getStringArray("titles");
        final ArrayList<ActionItem> actions = new ArrayList<>();
        ArrayList<ListItem> rows = new ArrayList<>();
        // titles must be at least as long as ids, which newInstance ensures by sizing both from
        // the same list.
        for (int i = 0; i < ids.length; i++) {
            actions.add(new ActionItem(ids[i], titles[i]));
            rows.add(new ListItem(titles[i]));
        }
        Builder builder = new Builder(requireContext());
        builder.setTitle(args.getString("title"));
        builder.items = rows;
        // which is the clicked row's position, and actions is in the same order as rows, so
        // actions.get(which) is the clicked action; with no listener set the click does nothing.
        builder.itemClickListener = (dialog, which) -> {
            if (listener != null) {
                listener.onActionClick(actions.get(which));
            }
        };
        return builder.create();
    }

    /** An action as the listener gets it. */
    public static class ItemActionEvent {
        public final int id;
        public final String title;

        public ItemActionEvent(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /**
     * Adds nothing to ItemActionEvent; being a subtype lets the default method below hand it to
     * onItemAction unchanged.
     */
    public static class ActionItem extends ItemActionEvent {
        public ActionItem(int id, String title) {
            super(id, title);
        }
    }

    public interface OnActionClickListener {
        void onActionClick(ActionItem action);
    }

    /** The same listener under the names the clipboard manager uses. */
    public interface ItemActionListener extends OnActionClickListener {
        void onItemAction(ItemActionEvent event);

        /**
         * Bridges the two listener shapes, so an ItemActionListener can be assigned to listener
         * and only has to implement onItemAction.
         */
        @Override
        default void onActionClick(ActionItem action) {
            onItemAction(action);
        }
    }
}
