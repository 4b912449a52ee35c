/*
 * Performs deferred UI work picked by an int type: focusing the location bar's search field and
 * raising the keyboard, running an s_2 task on an activity's UI thread, or passing a
 * BrowserHomeController the current open state of its URL input's dropdown.
 */
package browser.listener;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.applovin.impl.mediation.ads.s_2;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import fancy.lib.securebrowser.ui.view.BrowserLocationBar;

import home.BrowserHomeController;

import logging.Logger;

/**
 * One runnable for three targets chosen by type: 0 a BrowserLocationBar, 1 a
 * TelsaRaMainActivity, anything else a BrowserHomeController.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MultiTaskRunnable(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                BrowserLocationBar browserLocationBar = (BrowserLocationBar) target;
                // Focus is requested before showSoftInput, which needs the field focused to take
                // effect.
                browserLocationBar.searchEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) browserLocationBar.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 1 asks for an implicit show; if the input service is missing the field
                    // still keeps its focus.
                    inputMethodManager.showSoftInput(browserLocationBar.searchEditText, 1);
                    return;
                }
                return;
            case 1:
                Activity activity = (TelsaRaMainActivity) target;
                Logger logger = TelsaRaMainActivity.LOG;
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise.
                activity.runOnUiThread(new s_2(activity, 1));
                return;
            default:
                BrowserHomeController browserHomeController = (BrowserHomeController) target;
                boolean isPopupShowing = browserHomeController.urlInput.isPopupShowing();
                // onPopupShowingChanged is called before popupShowing is updated, so during that
                // call the field still holds the previous state.
                browserHomeController.onPopupShowingChanged(isPopupShowing);
                browserHomeController.popupShowing = isPopupShowing;
                return;
        }
    }
}
