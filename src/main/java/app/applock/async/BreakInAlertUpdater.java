/*
 * Stores a batch of break-in alert results in the presenter's cache and then refreshes the list
 * screen. run() copies each map entry into presenter.alertsCache. It then posts a task to
 * presenter.handler that queries the whole cache and hands the result to the view as a cursor. A
 * map that CollectionUtils reports as empty ends the run before any refresh is posted.
 */
package app.applock.async;

import app.ui.view.CursorView;

import fancy.lib.applock.ui.presenter.BreakInAlertListPresenter;

import utils.CollectionUtils;

import java.util.Map;

public final class BreakInAlertUpdater implements Runnable {
    public final BreakInAlertListPresenter presenter;
    public final Map entries;

    public BreakInAlertUpdater(BreakInAlertListPresenter presenter, Map entries) {
        this.presenter = presenter;
        this.entries = entries;
    }

    @Override
    public final void run() {
        Map<?, ?> entries = this.entries;

        if (CollectionUtils.isEmpty(entries)) {
            return;
        }

        for (Map.Entry entry : entries.entrySet()) {
            // Keys must be Long ids and values String paths; any other type throws
            // ClassCastException partway through, leaving earlier entries already cached.
            Long uid = (Long) entry.getKey();
            String resultPath = (String) entry.getValue();

            BreakInAlertListPresenter presenter = this.presenter;
            presenter.alertsCache.put(uid, resultPath);
        }

        BreakInAlertListPresenter presenter = this.presenter;

        // Hand the refreshed data to the view on the presenter's handler thread.
        presenter.handler.post(new Runnable() {
            @Override
            public final void run() {
                BreakInAlertListPresenter presenter = BreakInAlertUpdater.this.presenter;
                CursorView view = (CursorView) presenter.view;
                if (view == null) {
                    return;
                }
                view.showCursor(presenter.alertsCache.query());
            }
        });
    }
}
