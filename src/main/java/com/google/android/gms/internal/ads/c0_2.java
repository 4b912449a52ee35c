package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;

import fancy.security.ui.view.AdvancedToolsGridView;

/**
 * Helpers shared by several call sites.
 */
public final class c0_2 {
    private c0_2() {
    }

    /** Adds a tool, titled by a string resource, to an advanced tools grid. */
    public static void c(AdvancedToolsGridView grid, int titleRes, LayoutInflater inflater, String key, int iconRes) {
        grid.addTool(inflater, key, iconRes, grid.getContext().getString(titleRes));
    }

    /** prefix + value + suffix in a builder, for log lines that go on. */
    public static StringBuilder b(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
