/*
 * Builds a title bar from a layout with a more button and an icon view, plus a popup content view
 * that is kept outside the bar. The popup view is inflated with this bar as its parent but is not
 * attached, so it gets layout parameters without entering the bar's view tree. addPopupItem
 * appends items to its inner container, and clicks on the more button go to a MoreClickListener
 * given this bar.
 */
package fancy.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import fancysecurity.clean.battery.phonemaster.R;

import lockui.MoreClickListener;

public class LockingTitleBar extends FrameLayout {
    public final ImageView moreButton;
    public final ViewGroup popupContainer;
    public final View fancyCleanIcon;
    public TitleBarPopup popupWindow;

    public LockingTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View titleBarView = LayoutInflater.from(context).inflate(R.layout.view_locking_title_bar, this, true);

        moreButton = (ImageView) titleBarView.findViewById(R.id.iv_more);
        popupContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.th_popup_actionbar, this, false);
        fancyCleanIcon = titleBarView.findViewById(R.id.ic_fancyclean);

        moreButton.setOnClickListener(new MoreClickListener(this));
    }

    public final void addPopupItem(View popupItem) {
        LinearLayout containerLayout = (LinearLayout) popupContainer.findViewById(R.id.popup_view_container);
        containerLayout.addView(popupItem);
    }

    public View getFancyCleanIconView() {
        return fancyCleanIcon;
    }

    /**
     * A PopupWindow that shows the given content view; it adds no behaviour of its own.
     */
    public final class TitleBarPopup extends PopupWindow {
        public TitleBarPopup(View contentView) {
            super(contentView);
        }
    }

}
