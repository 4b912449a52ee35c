/*
 * Builds the tab in code as a vertical, centred LinearLayout: a square icon of 24 dp above an 11
 * sp title. The setters change the icon, the text and their two colours each on its own, so icon
 * and title can be tinted without rebuilding the view.
 */
package bo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A main-screen tab: icon over title, both in the tab's colour.
 */
public final class TabIconView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;

    public TabIconView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextSize(11);
        // 24 dp turned into pixels: at density 2.0 the icon is 48 by 48 px, and rounding keeps a
        // whole pixel count.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setIconColorFilter(int color) {
        // SRC_IN keeps the icon's shape and alpha but replaces its colours with the given one.
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
}
