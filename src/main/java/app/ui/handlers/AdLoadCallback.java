package app.ui.handlers;

import ads.AdManager;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

/**
 * Reports whether the ad showed. Failure reports false at once. Success reports true only from the
 * observer added to the activity lifecycle.
 */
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
		activity.getLifecycle().a(new androidx.lifecycle.e_2() {
			@Override
			public void f(androidx.lifecycle.s_2 owner) {
				androidx.lifecycle.e_2.super.f(owner);
				activity.getLifecycle().c(this);
				onResult.accept(true);
			}
		});
	}
}
