package app.cleanui;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * Lambda holder (target, kind) of title bar buttons. Case 5: the tab manager's "close all tabs"
 * asks for confirmation first.
 */
public final class MultiCallback implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                new WebBrowserManageTabActivity.CloseAllTabsSheet()
                        .showSafely((WebBrowserManageTabActivity) target, "CloseAllTabsSheet");
                return;
        }
    }
}
