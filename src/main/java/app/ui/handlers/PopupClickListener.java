/*
 * Handles two clicks: actionType 0 restarts the video player from the beginning and starts
 * playing, and any other value forwards option 2 from a locking view and closes its title bar
 * popup if one is open.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import fancy.lib.applock.ui.view.LockingView;
import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

public final class PopupClickListener implements View.OnClickListener {
	public final int actionType;
	public final KeyEvent.Callback target;

	public PopupClickListener(KeyEvent.Callback target, int type) {
		this.actionType = type;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		if (actionType != 0) {
			LockingView act = (LockingView) target;
			act.callback.onOptionSelected(2);
			PopupWindow popup = act.titleBar.popupWindow;
			if (popup != null) {
				popup.dismiss();
			}
		} else {
			VideoPlayerActivity act = (VideoPlayerActivity) target;
			act.player.seekTo(0L);
			act.player.setPlayWhenReady(true);
		}
	}
}
