package app.home.ui;

import fancysecurity.clean.battery.phonemaster.R;

import maintabs.MainTabs;

/**
 * Tools tab entry: a fixed name, plus a normal icon and a selected icon.
 */
public final class ToolsTabInfo implements MainTabs.TabInfo {
    @Override
    public final String getName() {
        return "Tools";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_vector_advanced;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.ic_vector_advanced_h;
    }
}
