package app.home.ui;

import fancy.lib.main.ui.view.SideMessageView;

/**
 * Side message callback bound to one home fragment.
 */
public final class HomeSideMessageCallback implements SideMessageView.Callback {
    public final HomeFragment fragment;

    public HomeSideMessageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
