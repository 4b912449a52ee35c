package listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import utils.DensityUtils;

/**
 * A row of a ThinkList: a title with an optional comment below it, and whatever a subclass shows
 * at the end. The item id is the view id; a tap reports the row's position and id.
 */
public abstract class ThinkItem extends LinearLayout {
    /** Index in the ThinkList; set when the list adds the row. */
    public int position;
    public OnItemClickListener itemClickListener;
    public final TextView titleView;
    public final TextView commentView;

    public ThinkItem(Context context, int id) {
        super(context);
        setId(id);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dpToPx(context, 56.0F));
        int padding = DensityUtils.dpToPx(context, 16.0F);
        setPadding(padding, padding / 2, padding, padding / 2);
        LayoutInflater.from(context).inflate(R.layout.th_thinklist_item, this);
        titleView = findViewById(R.id.th_tv_list_item_text);
        commentView = findViewById(R.id.th_tv_list_item_comment);
        setOnClickListener(view -> onItemClick());
    }

    public void setThinkItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A second, smaller line under the title; empty hides it. */
    public void setComment(String comment) {
        commentView.setText(comment);
        commentView.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
    }

    public void onItemClick() {
        OnItemClickListener listener = itemClickListener;
        if (listener != null) {
            listener.onItemClick(position, getId());
            listener.onItemClicked(position, getId());
            listener.onThinkItemClick(position, getId());
            listener.onLockTypeResult(position, getId());
            listener.onResult(position, getId());
            listener.onOptionSelected(position, getId());
        }
    }

    /**
     * A tap on an item, with its position in the list and its id. Implementors override the one
     * name they use; a tap calls all of them.
     */
    public interface OnItemClickListener {
        default void onItemClick(int position, int id) {
        }

        default void onItemClicked(int position, int id) {
        }

        default void onThinkItemClick(int position, int id) {
        }

        default void onLockTypeResult(int position, int id) {
        }

        default void onResult(int position, int id) {
        }

        default void onOptionSelected(int position, int id) {
        }
    }

    public interface LockResultListener extends OnItemClickListener {
    }
}
