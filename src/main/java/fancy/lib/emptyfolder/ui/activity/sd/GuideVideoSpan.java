package fancy.lib.emptyfolder.ui.activity.sd;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import action.UrlClickAction;

/**
 * The "how to" link of the SD card permission dialog: opens the guide video.
 */
public final class GuideVideoSpan extends ClickableSpan {
    public final Fragment fragment;
    public final UrlClickAction action;
    public final Spannable text;

    public GuideVideoSpan(Fragment fragment, UrlClickAction action, Spannable text) {
        this.fragment = fragment;
        this.action = action;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        action.run();
    }
}
