/*
 * Describes the Tools tab to the tab controller: a fixed name plus the normal and selected icon
 * drawables.
 */
package app.home.ui;

import fancysecurity.clean.battery.phonemaster.R;

import tabs.TabController;

public final class ToolsTabInfo implements TabController.TabInfo {
    @Override
    public final String getName() {
        return "Tools";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_vector_advanced;
    }

    @Override
    public int getSelectedIconResId() {
        return R.drawable.ic_vector_advanced_h;
    }
}
