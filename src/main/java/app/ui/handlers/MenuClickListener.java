/*
 * Click handler chosen by kind. Kind 0 closes the video player screen. Any other kind flips the
 * LockingView's hidden-path menu item, reports the new state to the view's callback under item id
 * 4, and dismisses the title bar popup if one exists.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import fancy.lib.applock.ui.view.LockingView;
import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback callback;

    public MenuClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback holder = this.callback;

        switch (kind) {
            case 0: {
                // Kind 0 requires a VideoPlayerActivity target, and the cast is unchecked.
                Activity activity = (VideoPlayerActivity) holder;
                int i = VideoPlayerActivity.NO_FLAGS;
                activity.finish();
                return;
            }
            default: {
                LockingView lockingView = (LockingView) holder;
                // The check box is read again after setMenuChecked, so the callback gets the state
                // the view actually holds rather than an assumed one.
                boolean checked = lockingView.hiddenPathMenuItem.checkBox.isChecked();
                lockingView.hiddenPathMenuItem.setMenuChecked(!checked);
                lockingView.callback.onMenuItemCheckChanged(4, lockingView.hiddenPathMenuItem.checkBox.isChecked());
                PopupWindow popupWindow = lockingView.titleBar.popupWindow;
                // The popup field can be null when no popup has been created; in that case only
                // the toggle and the callback happen.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
