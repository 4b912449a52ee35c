/*
 * Closes the license developer screen when a view is clicked. The kind chosen at construction
 * picks the action. Only kind 0 does anything: it casts the target to LicenseDeveloperActivity and
 * finishes it.
 */
package app.developer;

import android.view.KeyEvent;
import android.view.View;

import fancy.lib.main.ui.activity.developer.LicenseDeveloperActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CloseClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 falls through the switch and the click does nothing.
        switch (this.kind) {
            case 0:
                LicenseDeveloperActivity licenseDeveloperActivity = (LicenseDeveloperActivity) this.target;
                licenseDeveloperActivity.finish();
                return;
        }
    }
}
