// Members of app.taskresult.AdsCardLoadListener that serve only ad-SDK and player internals (a loading listener, a player state event), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: onLoadingChanged and invoke; onNativeAdLoaded stays in the holder.

import events.FetchSettings;

import playback.ConfigSettings;
import playerstate.PlayerStateHolder;

import uiutils.ConfigKey;

public final class AdsCardLoadListener implements AdManager.IAdsLoadListener, ConfigKey.LoadingListener, FetchSettings.StateListener {

    @Override
    public void onLoadingChanged(boolean z) {
        ConfigKey.LoadingListener loadingListener = (ConfigKey.LoadingListener) target;
        if (loadingListener != null) {
            loadingListener.onLoadingChanged(z);
        }
    }

    @Override
    public void invoke(Object obj) {
        PlayerStateHolder state = (PlayerStateHolder) target;
        ((ConfigSettings.PlayerStateListener) obj).onPlayerStateChanged(state.playWhenReady, state.playbackState);
    }

}
