/*
 * Reports whether an ad was shown to a Boolean consumer: false at once when showing fails, and
 * true only when the activity next resumes after the ad has been shown.
 */
package app.ui.handlers;

import ads.AdManager;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class AdLoadCallback implements AdManager.ShowCallback {
	public final VideoCompressingActivity activity;
	public final java.util.function.Consumer<Boolean> onResult;

	public AdLoadCallback(VideoCompressingActivity act, java.util.function.Consumer<Boolean> callback) {
		this.activity = act;
		this.onResult = callback;
	}

	@Override
	public void onAdFailedToShow() {
		onResult.accept(false);
	}

	@Override
	public void onAdShowed() {
		activity.getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
			@Override
			public void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
				if (event != androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
					return;
				}
				// The observer removes itself before calling the consumer, so later resumes of the
				// activity do not report true again.
				activity.getLifecycle().removeObserver(this);
				onResult.accept(true);
			}
		});
	}
}
