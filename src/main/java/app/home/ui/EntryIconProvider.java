/*
 * Supplies the "Entry" tab's name plus its normal and selected vector icons to the tab controller.
 */
package app.home.ui;

import fancysecurity.clean.battery.phonemaster.R;

import tabs.TabController;

public final class EntryIconProvider implements TabController.TabInfo {
	@Override
	public final String getName() {
		return "Entry";
	}

	@Override
	public final int getIconResId() {
		return R.drawable.ic_vector_entry;
	}

	@Override
	public final int getSelectedIconResId() {
		return R.drawable.ic_vector_entry_h;
	}
}
