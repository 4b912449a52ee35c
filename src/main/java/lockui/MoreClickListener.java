package lockui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import fancy.lib.applock.ui.view.LockingTitleBar;

/**
 * The "more" button of the locking title bar opens its popup menu under the button.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final LockingTitleBar titleBar;

    public MoreClickListener(LockingTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        if (titleBar.popupWindow == null) {
            LockingTitleBar.TitleBarPopup popup = titleBar.new TitleBarPopup(titleBar.popupContainer);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            // A background lets a tap outside close the popup on every Android version.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            titleBar.popupWindow = popup;
        }
        titleBar.popupWindow.showAsDropDown(titleBar.moreButton);
    }
}
