/*
 * A popup menu entry inflates view_locking_popup_item into this frame and keeps its title view for
 * callers to set the label.
 */
package lockui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * A plain item of the locking screen's popup menu.
 */
public class PopupItemView extends FrameLayout {
    public final TextView titleView;

    public PopupItemView(Context context) {
        super(context);
        // With attachToRoot set to true, the layout's views go inside this frame.
        LayoutInflater.from(context).inflate(R.layout.view_locking_popup_item, this, true);
        titleView = findViewById(R.id.tv_title);
    }
}
