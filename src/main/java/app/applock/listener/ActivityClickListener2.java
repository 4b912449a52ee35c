/*
 * Routes a click to one of three targets chosen by actionType, casting the stored
 * KeyEvent.Callback (both Activity and View implement that interface) to the class its branch
 * needs. Pairing a target with the wrong actionType throws ClassCastException.
 */
package app.applock.listener;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import browser.BrowserFragment;

import fancy.lib.applock.ui.activity.AppLockMainActivity;
import fancy.lib.main.ui.activity.ChristmasSaleActivity;
import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;

public final class ActivityClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final KeyEvent.Callback target;

    public ActivityClickListener2(KeyEvent.Callback target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // 0 finishes the app lock screen, 1 asks for confirmation before leaving the sale screen,
        // and 2 forwards a home view click.
        switch (this.actionType) {
            case 0: {
                Activity activity = (AppLockMainActivity) this.target;
                activity.finish();
                return;
            }
            case 1: {
                ChristmasSaleActivity activity = (ChristmasSaleActivity) this.target;
                ChristmasSaleActivity.ExitConfirmDialog fragment = new ChristmasSaleActivity.ExitConfirmDialog();
                // showSafely takes the sale activity as host, and the tag names the dialog within
                // that activity's fragment manager.
                fragment.showSafely(activity, "ConfirmExitDiscountDialogFragment");
                return;
            }
            case 2: {
                // The home view's callback may be unset, in which case the click is dropped.
                WebBrowserHomeView.HomeViewCallback callback = ((WebBrowserHomeView) this.target).callback;
                if (callback != null) {
                    // The callback must be a BrowserFragment.HomeCallback; its outer fragment and
                    // the clicked view go to the static handler.
                    BrowserFragment.onHomeViewClicked(((BrowserFragment.HomeCallback) callback).outer, v);
                }
                return;
            }
            // The first commit's default ran a BidMachine view internal (src/pending/sdk-cases).
            default:
                // Any other actionType is ignored.
                return;
        }
    }
}
