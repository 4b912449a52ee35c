/*
 * Consumer that receives the loaded list of locked apps for the disguise lock screen and drives
 * that screen's view. accept() drops the result when the presenter has no view. A non-empty list
 * marks disguise lock as set up in the "app_lock" preferences, enables app lock and shows the
 * list, while an empty list goes to updateItems instead.
 */
package app.applock.async;

import android.content.SharedPreferences;

import app.ui.view.ResultListView;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.applock.config.AppLockPrefs;

import utils.CollectionUtils;

// Shared callback for several callers; only the disguise lock list is left.
public final class MultiPurposeCallback implements Consumer {

    public final int kind;
    public final Object owner;

    public MultiPurposeCallback(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public void accept(Object obj) {
        final DisguiseLockPresenter presenter;
        presenter = (DisguiseLockPresenter) this.owner;
        final List list = (List) obj;

        ResultListView view = (ResultListView) presenter.view;
        if (view == null) {
            return;
        }

        if (!CollectionUtils.isEmpty(list)) {
            // Mode 0 is Context.MODE_PRIVATE; the null checks on prefs and editor skip the flag
            // write rather than fail.
            SharedPreferences prefs =
                    view.getContext().getSharedPreferences("app_lock", 0);

            SharedPreferences.Editor editor = null;

            if (prefs != null) {
                editor = prefs.edit();
            }
            if (editor != null) {
                editor.putBoolean("is_disguise_lock_inited", true);
                editor.apply();
            }

            AppLockPrefs.getInstance(view.getContext()).setEnabled(true);

            view.showItemList(list);
        } else {
            view.updateItems(list);
        }
    }
}
