package navigation;

import android.view.View;

import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * Lambda holder (activity, kind) of title bar back buttons. Case 2: closes the tab manager.
 */
public final class TitleBackListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TitleBackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((WebBrowserManageTabActivity) target).finish();
                return;
        }
    }
}
