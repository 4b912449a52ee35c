/*
 * apply maps each text value to an Observable: an empty one while the presenter's active flag is
 * set, otherwise a single timer tick on the computation scheduler. bindView fills three ImageViews
 * of a dialog layout from an AppInfo.
 */
package app.runnables;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.monitor.LockHelper;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Debounce step of the edit-url suggestions (owner is the WebBrowserEditUrlPresenter whose typed
 * text it times), and a dialog header binder (owner is the LockHelper.AppInfo it shows). Each
 * method casts owner to its own type.
 */
public final class EditUrlSuggestionHandler implements Function, ThinkDialogFragment.Builder.ViewBinder {
    public final Object owner;

    public EditUrlSuggestionHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) this.owner;
        String text = (String) value;
        // The active flag suppresses exactly one value and is cleared on the way, so the next text
        // goes through the timer again.
        if (webBrowserEditUrlPresenter.active) {
            webBrowserEditUrlPresenter.active = false;
            return Observable.empty();
        }
        // Debounce: emit after a 300 ms timer
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max with 0 keeps the delay non-negative; here it is always 300 ms.
        return Observable.timer(Math.max(300L, 0L), unit, scheduler);
    }

    /**
     * bindView tints the background panel with the app's color, shows its icon, and sets a
     * launcher drawable loaded through the AppInfo's context.
     */
    @Override
    public final void bindView(View view) {
        // For bindView, owner must be an AppInfo; an owner set up for apply would throw
        // ClassCastException here.
        LockHelper.AppInfo appInfo = (LockHelper.AppInfo) this.owner;
        ((ImageView) view.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_background_panel)).setColorFilter(appInfo.getBackgroundColor());
        ((ImageView) view.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_app)).setImageDrawable(appInfo.getIcon());
        ((ImageView) view.findViewById(io.bidmachine.R.id.iv_app_icon)).setImageDrawable(ContextCompat.getDrawable(appInfo.context, fancysecurity.clean.battery.phonemaster.R.drawable.ic_launcher_big));
    }
}
