package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import dialogkit.BookmarkDialogState;

/**
 * Base of the app's dialog fragments. showSafely and dismissSafely skip a host that is gone and
 * fall back to state-loss commits once the host has saved its state. Builder makes the alert
 * dialog that subclasses return from onCreateDialog.
 */
public class ThinkDialogFragment extends AppCompatDialogFragment {

    public void showSafely(FragmentActivity activity, String tag) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            showIn(this, activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Shows this dialog as a child of parent, so that getParentFragment() returns parent.
     */
    public void showSafely(Fragment parent, String tag) {
        if (parent != null && parent.isAdded()) {
            showIn(this, parent.getChildFragmentManager(), tag);
        }
    }

    public void showDialog(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    public void dismissSafely(FragmentActivity activity) {
        if (activity == null || !activity.isDestroyed()) {
            dismissQuietly(this);
        }
    }

    public void dismissSafely() {
        dismissQuietly(this);
    }

    /** showSafely under the name the clean screens' listeners (app.cleanui) call. */
    public void L(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    /** dismissSafely under the name the clean screens' listeners (app.cleanui) call. */
    public void D(FragmentActivity activity) {
        dismissSafely(activity);
    }

    /**
     * For an onCreateDialog that lacks what it needs: an empty dialog that closes itself right
     * after it is created.
     */
    public Dialog createFallbackDialog() {
        new Handler(Looper.getMainLooper()).post(this::dismissSafely);
        return new AlertDialog.Builder(requireContext()).create();
    }

    /**
     * Shown with a state-loss commit after the manager saved its state; nothing once it is destroyed.
     */
    public static void showIn(DialogFragment dialog, FragmentManager manager, String tag) {
        if (manager.isDestroyed()) {
            return;
        }
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        } else {
            dialog.show(manager, tag);
        }
    }

    public static void dismissQuietly(DialogFragment dialog) {
        if (!dialog.isAdded()) {
            return;
        }
        if (dialog.isStateSaved()) {
            dialog.dismissAllowingStateLoss();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * A dialog fragment that belongs to a host of type H, an activity or, when shown with
     * showSafely(Fragment, String), a parent fragment.
     */
    public static class HostedDialogFragment<H> extends ThinkDialogFragment {
        public final BookmarkDialogState dialogState = new BookmarkDialogState(this);

        @Override
        public void showSafely(Fragment parent, String tag) {
            dialogState.tag = tag;
            super.showSafely(parent, tag);
        }
    }

    /**
     * A plain text row of a list dialog.
     */
    public static class ListItem {
        public final CharSequence text;

        public ListItem(CharSequence text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return String.valueOf(text);
        }
    }

    /**
     * A row of a single-choice dialog; the checked one is selected when the dialog opens.
     */
    public static class ChoiceItem extends ListItem {
        public boolean checked;

        public ChoiceItem(CharSequence text) {
            super(text);
        }
    }

    /**
     * Builds an alert dialog from public fields (several callers set them directly, some under
     * two names) or the setters. A button or list row runs its listener and then closes the
     * dialog.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence titleText;
        public int titleVisibility = View.VISIBLE;
        public Drawable icon;
        public CharSequence message;
        public View customView;
        public View contentView;
        public ViewBinder viewBinder;
        public List<ListItem> items;
        public DialogInterface.OnClickListener itemClickListener;
        public DialogInterface.OnClickListener onItemClickListener;
        public List<ChoiceItem> choiceItems;
        public DialogInterface.OnClickListener choiceClickListener;
        public DialogInterface.OnClickListener choiceListener;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public boolean positiveButtonHighlighted;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public boolean negativeButtonHighlighted;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public boolean positiveButtonColorSet;
        public int positiveButtonColor;
        public boolean customPositiveColor;
        public int positiveColor;
        public boolean customTextColorEnabled;
        public int customTextColor;
        public boolean negativeButtonColorSet;
        public int negativeButtonColor;
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(resId, listener, false);
        }

        /**
         * A highlighted button shows its text in bold.
         */
        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener, boolean highlighted) {
            positiveButtonText = context.getString(resId);
            positiveButtonListener = listener;
            positiveButtonHighlighted = highlighted;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(resId, listener, false);
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener, boolean highlighted) {
            negativeButtonText = context.getString(resId);
            negativeButtonListener = listener;
            negativeButtonHighlighted = highlighted;
            return this;
        }

        public AlertDialog create() {
            ButtonStyledDialog dialog = new ButtonStyledDialog(context);
            CharSequence titleValue = title != null ? title : titleText;
            if (titleValue != null && titleVisibility == View.VISIBLE) {
                dialog.setTitle(titleValue);
                if (icon != null) {
                    dialog.setIcon(icon);
                }
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            View view = customView != null ? customView : contentView;
            if (view != null && viewBinder != null) {
                viewBinder.bindView(view);
            }
            if (view == null && items != null) {
                view = createList(dialog, items, itemClickListener != null ? itemClickListener : onItemClickListener, false);
            } else if (view == null && choiceItems != null) {
                view = createList(dialog, choiceItems, choiceClickListener != null ? choiceClickListener : choiceListener, true);
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (positiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
            }
            if (neutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener);
            }
            dialog.positiveHighlighted = positiveButtonHighlighted;
            dialog.negativeHighlighted = negativeButtonHighlighted;
            // The three flag/colour pairs that callers use for the positive button; the first set wins.
            if (positiveButtonColorSet) {
                dialog.positiveColor = positiveButtonColor;
            } else if (customPositiveColor) {
                dialog.positiveColor = positiveColor;
            } else if (customTextColorEnabled) {
                dialog.positiveColor = customTextColor;
            }
            if (negativeButtonColorSet) {
                dialog.negativeColor = negativeButtonColor;
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private ListView createList(AlertDialog dialog, List<? extends ListItem> rows,
                                    DialogInterface.OnClickListener listener, boolean choice) {
            ListView listView = new ListView(context);
            int layout = choice ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
            listView.setAdapter(new ArrayAdapter<>(context, layout, new ArrayList<ListItem>(rows)));
            if (choice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                for (int i = 0; i < rows.size(); i++) {
                    if (((ChoiceItem) rows.get(i)).checked) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
            listView.setOnItemClickListener((parent, row, position, id) -> {
                if (choice) {
                    for (int i = 0; i < rows.size(); i++) {
                        ((ChoiceItem) rows.get(i)).checked = i == position;
                    }
                }
                if (listener != null) {
                    listener.onClick(dialog, position);
                }
                dialog.dismiss();
            });
            return listView;
        }

        /**
         * Fills a custom view of the dialog when the dialog is built.
         */
        public interface ViewBinder {
            void bindView(View view);
        }
    }

    /**
     * Applies the builder's button emphasis and colours once the buttons exist, that is when the
     * dialog starts; a show listener set by a caller stays free.
     */
    static final class ButtonStyledDialog extends AlertDialog {
        boolean positiveHighlighted;
        boolean negativeHighlighted;
        Integer positiveColor;
        Integer negativeColor;

        ButtonStyledDialog(Context context) {
            super(context);
        }

        @Override
        protected void onStart() {
            super.onStart();
            style(getButton(BUTTON_POSITIVE), positiveHighlighted, positiveColor);
            style(getButton(BUTTON_NEGATIVE), negativeHighlighted, negativeColor);
        }

        private static void style(Button button, boolean highlighted, Integer color) {
            if (button == null) {
                return;
            }
            if (highlighted) {
                button.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (color != null) {
                button.setTextColor(color);
            }
        }
    }
}
