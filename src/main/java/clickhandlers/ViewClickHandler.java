package clickhandlers;

import android.view.KeyEvent;
import android.view.View;

import fancy.lib.main.ui.activity.SpringFestivalSaleActivity;

/**
 * Click holder whose case is chosen by kind. Kind 24 is the close button of
 * SpringFestivalSaleActivity: it asks before leaving, as back does.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public ViewClickHandler(KeyEvent.Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 24:
                ((SpringFestivalSaleActivity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
