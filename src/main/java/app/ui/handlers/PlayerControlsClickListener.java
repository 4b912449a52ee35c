/*
 * Click handler chosen by kind. Kind 0 toggles the video player's bars: if the title bar is
 * visible at all, it fades the title bar out upward and the controls out downward and sets decor
 * flags 5894; otherwise it brings both back and sets 5888. Kind 1 closes the developer home
 * features screen. Any other kind sends menu item 3 to the LockingView's callback and dismisses
 * the title bar popup if one exists. Each case casts the callback without checking.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import fancy.lib.applock.ui.view.LockingView;
import fancy.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;
import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

public final class PlayerControlsClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback callback;

    public PlayerControlsClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback target = this.callback;

        switch (kind) {
            case 0: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                // Any alpha above zero counts as shown, so a tap while the bars are still fading
                // in hides them again.
                if (activity.titleBar.getAlpha() > 0.0f) {
                    // Measured heights move each bar exactly its own height past its edge, e.g. a
                    // 120 px title bar ends at translationY −120.
                    activity.titleBar.animate().alpha(0.0f).translationY(-activity.titleBar.getMeasuredHeight()).start();
                    activity.controlsView.animate().alpha(0.0f).translationY(activity.controlsView.getMeasuredHeight()).start();
                    activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                    return;
                } else {
                    // A translationY of 0 puts both bars back in their laid-out places.
                    activity.titleBar.animate().alpha(1.0f).translationY(0.0f).start();
                    activity.controlsView.animate().alpha(1.0f).translationY(0.0f).start();
                    activity.getWindow().getDecorView().setSystemUiVisibility(5888);
                    return;
                }
            }
            case 1: {
                DynamicHomeFeaturesDeveloperActivity dynamicHomeFeaturesDeveloperActivity = (DynamicHomeFeaturesDeveloperActivity) target;
                int i = DynamicHomeFeaturesDeveloperActivity.DEFAULT_FLAG;
                dynamicHomeFeaturesDeveloperActivity.finish();
                return;
            }
            default: {
                LockingView lockingView = (LockingView) target;
                lockingView.callback.onMenuItemClick(3);
                PopupWindow popupWindow = lockingView.titleBar.popupWindow;
                // The popup is dismissed only if it has been created.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
