package androidx.media3.common;

import contract.NetworkSpeedTestView;

import fancy.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;

import permission.RuntimePermissionHelper;

/**
 * Permission results; kind picks the receiver and the target's type.
 */
public final class s_2 implements RuntimePermissionHelper.ResultCallback {
    public final Object target;
    public final int kind;

    public s_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        switch (kind) {
            case 22: {
                // The location permission that the speed test needs for the Wi-Fi name.
                PrepareNetworkSpeedTestPresenter presenter = (PrepareNetworkSpeedTestPresenter) target;
                NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.attachedView;
                if (view != null) {
                    view.onLocationPermissionChecked(granted);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
