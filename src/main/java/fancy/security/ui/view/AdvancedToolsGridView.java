/*
 * Builds a three-column grid of tool tiles inside an inflated layout with three row containers:
 * the first three tiles go in the first row, the next three in the second, and every later tile in
 * the third. Each tile carries a ToolTag with its key and its dot and premium badge views. Each
 * tile is also stored in toolViews under its key, so setPremiumMark and showDot can find it later.
 * Clicks pass through a shared flag that blocks further clicks until a delayed runnable reports
 * the tile's key to the registered listener.
 */
package fancy.security.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

import utils.BitmapUtils;
import utils.DensityUtils;

import ui.TouchFeedbackListener;

import java.util.HashMap;

import logging.Logger;

public class AdvancedToolsGridView extends FrameLayout {

    public static final int INITIAL_COUNT = 0;

    static {
        // Reads the logger's field so that its class gets initialized together with this view.
        String defaultTag = Logger.TAG;
    }

    /**
     * Counts the tiles added so far and decides which row gets the next tile; only addTool changes
     * it.
     */
    public int toolCount = INITIAL_COUNT;

    public final Context context;
    public final LayoutInflater inflater;
    public AdvancedToolListener listener;
    /**
     * Maps each tool key to its inflated tile view.
     */
    public final HashMap toolViews;
    public final TouchFeedbackListener touchListener = new TouchFeedbackListener();
    /**
     * Stays true from a click until its delayed callback runs, and clicks on any tile are ignored
     * while it is set.
     */
    public boolean animating = false;

    public interface AdvancedToolListener {
        void onToolClick(String key);
    }

    public final LinearLayout line1;
    public final LinearLayout line2;
    public final LinearLayout line3;

    public AdvancedToolsGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
        inflater = LayoutInflater.from(context);
        toolViews = new HashMap();

        View root = inflater.inflate(R.layout.view_grid_view_advanced_tools, this);
        line1 = root.findViewById(R.id.line1);
        line2 = root.findViewById(R.id.line2);
        line3 = root.findViewById(R.id.line3);
    }

    public final void addTool(LayoutInflater inflater, String key, int iconRes, String text) {
        LinearLayout line;
        // Row choice by count: the fourth tile (toolCount 3) goes to line2, and the seventh
        // (toolCount 6) and all later ones go to line3. Only line3 is made visible here, so the
        // first two rows keep whatever visibility the layout gives them.
        if (toolCount < 3) {
            line = line1;
        } else if (toolCount < 6) {
            line = line2;
        } else {
            line = line3;
            line.setVisibility(VISIBLE);
        }

        final View gridItem = inflater.inflate(R.layout.grid_item_advanced_tool, line, false);
        ImageView iconIv = gridItem.findViewById(R.id.iv_icon);
        TextView titleTv = gridItem.findViewById(R.id.tv_title);
        TextView labelTv = gridItem.findViewById(R.id.tv_label);
        ImageView dotIv = gridItem.findViewById(R.id.iv_dot);
        ImageView premiumIv = gridItem.findViewById(R.id.iv_premium);
        // The tag lets the click listener, setPremiumMark and showDot reach this tile's key and
        // badge views without looking them up again.
        ToolTag tag = new ToolTag();
        tag.key = key;
        tag.dotView = dotIv;
        tag.premiumView = premiumIv;
        gridItem.setTag(tag);
        iconIv.setImageResource(iconRes);
        titleTv.setText(text);
        labelTv.setVisibility(GONE);

        Point screenSize = BitmapUtils.getScreenSize(context);
        // Tile width is (screen width − dpToPx(20)) / 3. With a 1080-pixel screen and dpToPx(20) =
        // 60, each tile is 340 pixels wide.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screenSize.x - DensityUtils.dpToPx(20.0f)) / 3, LayoutParams.WRAP_CONTENT);
        line.addView(gridItem, lp);

        toolCount++;

        gridItem.setOnTouchListener(touchListener);
        gridItem.setOnClickListener(clickListener);

        // A repeated key replaces the map entry, so the older tile stays in its row but later
        // badge calls reach only the newest one.
        toolViews.put(key, gridItem);
    }

    public void setAdvancedToolsGridViewListener(AdvancedToolListener listener) {
        this.listener = listener;
    }

    /**
     * Unknown keys are ignored, and nothing in this class hides the premium badge again.
     */
    public void setPremiumMark(String key) {
        View target = (View) toolViews.get(key);
        if (target == null) {
            return;
        }
        ToolTag tag = (ToolTag) target.getTag();
        tag.premiumView.setVisibility(VISIBLE);
    }

    public final void showDot(int dotColor, String key, boolean visible) {
        View target = (View) toolViews.get(key);
        if (target == null) {
            return;
        }
        ToolTag tag = (ToolTag) target.getTag();
        if (visible) {
            tag.dotView.setVisibility(VISIBLE);
            int color = dotColor;
            // A dotColor of 0 selects the red_dot resource color, so a fully transparent tint
            // cannot be requested through this method.
            if (color == 0) {
                color = ContextCompat.getColor(getContext(), R.color.red_dot);
            }
            tag.dotView.setImageTintList(ColorStateList.valueOf(color));
        } else {
            tag.dotView.setVisibility(GONE);
        }
    }

    public static final class ToolTag {
        public String key;
        public ImageView dotView;
        public ImageView premiumView;
    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (animating) {
                return;
            }
            animating = true;

            // The key reaches the listener only after the resize duration has passed. The flag is
            // cleared even when no listener is set, so the next click works again.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animating = false;
                    if (listener != null) {
                        listener.onToolClick(((ToolTag) v.getTag()).key);
                    }
                }
            }, v.getResources().getInteger(R.integer.duration_resize_feature_icon_bigger));
        }
    };

}
