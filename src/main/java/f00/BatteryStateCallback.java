package f00;

import contract.HomeView;
import fancy.security.ui.presenter.HomePresenter;
import us.BatteryStateListener;
import vs.BatteryInfo;

/**
 * Hands each battery reading to the home view of its presenter, on the main thread.
 */
public final class BatteryStateCallback implements BatteryStateListener {
    private final HomePresenter presenter;

    public BatteryStateCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBatteryStateChanged(BatteryInfo info) {
        presenter.mainHandler.post(() -> {
            HomeView view = (HomeView) presenter.view;
            if (view != null) {
                view.updateBatteryLevel(info.percentage);
                view.setBatteryInfoVisible(info.charging);
            }
        });
    }
}
