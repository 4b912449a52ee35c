package app.home.ui;

import fancy.security.ui.view.FeaturesGridView;

/**
 * Features grid listener bound to one home fragment. timestamp starts at 0.
 */
public final class HomeFeaturesGridListener implements FeaturesGridView.Listener {

    public final HomeFragment fragment;
    public long timestamp = 0;

    public HomeFeaturesGridListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
