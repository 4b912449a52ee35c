/*
 * Dispatches one click handler by actionType over a loosely typed target: 0 toggles play and pause
 * on a video player activity, 1 saves a region code from a developer dialog and then ends the
 * process, and any other value forwards option 1 from a locking view and closes its title bar
 * popup. The target must be the type that its case casts to, or the cast throws
 * ClassCastException.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import java.util.Locale;

import fancy.lib.applock.ui.view.LockingView;
import fancy.lib.main.ui.activity.developer.DeveloperActivity;
import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class DebugClickListener implements View.OnClickListener {
	public final int actionType;
	public final Object target;

	public DebugClickListener(Object target, int type) {
		this.actionType = type;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (actionType) {
			case 0: {
				VideoPlayerActivity act = (VideoPlayerActivity) target;
				// Playback has ended: rewind before toggling play state
				if (act.player.getPlaybackState() == 4) {
					act.player.seekTo(0L);
				}
				androidx.media3.exoplayer.ExoPlayer player = act.player;
				// Flipping playWhenReady switches between playing and paused; after the rewind
				// above, a finished video starts again from the beginning.
				player.setPlayWhenReady(!player.getPlayWhenReady());
				break;
			}
			case 1: {
				DeveloperActivity.UseFakeRegionDialogFragment dialog = (DeveloperActivity.UseFakeRegionDialogFragment) target;
				DeveloperActivity act = (DeveloperActivity) dialog.getActivity();
				String inputCode = dialog.countryCodeEditText.getText().toString();
				// An empty field shakes the input instead of saving, and since dismiss is not
				// reached the dialog stays open.
				if (TextUtils.isEmpty(inputCode)) {
					Animation anim = AnimationUtils.loadAnimation(act, R.anim.shake);
					dialog.countryCodeEditText.startAnimation(anim);
				} else {
					// Surrounding spaces are stripped and letters upper-cased with
					// locale-independent ROOT rules, so " us " is stored as "US".
					inputCode = inputCode.trim().toUpperCase(Locale.ROOT);
					SharedPreferences prefs = act.getSharedPreferences("main", 0);
					SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
					if (editor != null) {
						editor.putString("fake_region", inputCode);
						editor.apply();
					}
					SharedPreferences prefs2 = act.getSharedPreferences("main", 0);
					SharedPreferences.Editor committer = prefs2 == null ? null : prefs2.edit();
					if (committer != null) {
						committer.commit();
					}
					act.populateCommonList();
					dialog.dismiss();
					// The app's own process ends here, right after the save and the dismissal, so
					// nothing queued after this click runs in this process.
					Process.killProcess(Process.myPid());
				}
				break;
			}
			default: {
				LockingView parent = (LockingView) target;
				parent.callback.onOptionSelected(1);
				PopupWindow popup = parent.titleBar.popupWindow;
				if (popup != null) {
					popup.dismiss();
				}
				break;
			}
		}
	}
}
