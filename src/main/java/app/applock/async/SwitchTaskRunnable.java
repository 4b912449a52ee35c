/*
 * Runnable that bundles two unrelated background tasks, chosen by kind. Kind 0 turns one app's
 * disguise lock on in storage and, only on success, signals a config change and posts a follow-up
 * to the presenter's handler. Kind 2 runs a wrapped task only while a weakly held Wi-Fi security
 * activity is still alive. Any other kind does nothing.
 */
package app.applock.async;

import com.ironsource.ej_2;

import applock.AppLockManager;

import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import java.lang.ref.WeakReference;

import items.ListItem;

public final class SwitchTaskRunnable implements Runnable {
        public final int kind;
        public final Object first;
        public final Object second;

        public SwitchTaskRunnable(int kind, Object first, Object second) {
                this.kind = kind;
                this.first = first;
                this.second = second;
        }

        // kind selects which of the bundled tasks runs with first and second.
        @Override
        public final void run() {
                switch (kind) {
                        case 0: {
                            DisguiseLockPresenter presenter = (DisguiseLockPresenter) first;
                            ListItem item = (ListItem) second;
                            AppLockManager appLockManager = presenter.appLockManager;
                            String packageName = item.packageName;
                            appLockManager.getClass();

                            // The new ListItem carries only the package name and true; update()
                            // returning 0 or less counts as failure.
                            ListItem listItem = new ListItem(packageName, true);

                            int i = appLockManager.lockedAppDao.update(listItem);
                            if (i <= 0) {
                                DisguiseLockPresenter.logger.error("Disguise lock app failed", null);
                                break;
                            } else {
                                // Notify and post happen only after a successful write, so
                                // listeners never see a change that did not persist.
                                ConfigChangeController.notifyConfigChanged(13, appLockManager.context);
                                presenter.handler.post(new ej_2(1, presenter, item));
                                break;
                            }
                        }
                        case 2: {
                            WeakReference weakRef = (WeakReference) first;
                            Runnable runnable = (Runnable) second;

                            // The weak reference lets the activity be collected; a cleared
                            // reference or a finishing activity silently skips the runnable.
                            if (weakRef.get() != null && !((WifiSecurityMainActivity) weakRef.get()).isFinishing()) {
                                runnable.run();
                            }

                            break;
                        }
                }
        }

}
