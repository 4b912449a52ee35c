package fancy.lib.applock.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.applock.async.DisguiseLockAdapter;
import app.applock.async.ImpressionDataWriter;
import app.applock.async.MultiPurposeCallback;
import app.applock.async.RewardListenerAdapter;
import app.applock.async.SwitchTaskRunnable;
import app.applock.config.AppLockPrefs;
import app.config.fetch.CallbackAdapter;
import app.ui.view.ResultListView;

import applock.AppLockManager;

import applockcontract.ResultListPresenter;

import common.BackgroundExecutors;

import fancy.lib.applock.config.ConfigChangeController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import items.ListItem;

import logging.Logger;

import mvpview.BaseView;

import presenter.BasePresenter;

/**
 * The disguise lock screen's work on the locked apps. The first time the screen opens, disguise
 * lock goes on for every locked app (and app lock itself on); later the locked apps are loaded as
 * they are. A row tap disguises one app's lock (showDetail) or makes it plain again
 * (showSelected); the title buttons disguise all (onTitleButtonClicked, showProgress) or none
 * (hideProgress). Each change tells the app lock monitor (ConfigChangeController code 13).
 */
public class DisguiseLockPresenter extends BasePresenter<ResultListView> implements ResultListPresenter {
    public static final Logger LOG = Logger.create(DisguiseLockPresenter.class);
    public static final Logger logger = LOG;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public AppLockManager appLockManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        Context context = view.getContext();
        appLockManager = AppLockManager.getInstance(context);
        SharedPreferences prefs = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("is_disguise_lock_inited", false)) {
            // Set before the screen reads it, so the switch shows on; the apps follow below.
            AppLockPrefs.getInstance(context).setDisguiseLockEnabled(true);
            disposables.add(Observable.create(new CallbackAdapter(this))
                    .map(new DisguiseLockAdapter(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MultiPurposeCallback(this, 0)));
        } else {
            disposables.add(Observable.just(1)
                    .map(new ImpressionDataWriter(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RewardListenerAdapter(this)));
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void onTitleButtonClicked() {
        showProgress();
    }

    /** Disguises every locked app. */
    @Override
    public void showProgress() {
        disposables.add(Observable.create(new CallbackAdapter(this))
                .map(new DisguiseLockAdapter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RewardListenerAdapter(this)));
    }

    /** Makes every locked app's lock plain again. */
    @Override
    public void hideProgress() {
        disposables.add(Observable.fromCallable(() -> setAllDisguised(false))
                .map(new ImpressionDataWriter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RewardListenerAdapter(this)));
    }

    /** Disguises the lock of the item's app. */
    @Override
    public void showDetail(ListItem listItem) {
        BackgroundExecutors.commonPool.execute(new SwitchTaskRunnable(0, this, listItem));
    }

    /** Makes the lock of the item's app plain again. */
    @Override
    public void showSelected(final ListItem listItem) {
        BackgroundExecutors.commonPool.execute(() -> {
            if (appLockManager.lockedAppDao.update(new ListItem(listItem.packageName, false)) <= 0) {
                LOG.error("Cancel disguise lock app failed", null);
                return;
            }
            ConfigChangeController.notifyConfigChanged(ConfigChangeController.CODE_DISGUISE_LOCK, appLockManager.context);
            handler.post(() -> {
                ResultListView current = view;
                if (current != null) {
                    current.removeItem(listItem);
                }
            });
        });
    }

    /** Returns the number of locked apps changed. */
    private int setAllDisguised(boolean disguised) {
        int count = appLockManager.lockedAppDao.updateAll(disguised);
        if (count > 0) {
            ConfigChangeController.notifyConfigChanged(ConfigChangeController.CODE_DISGUISE_LOCK, appLockManager.context);
        }
        LOG.debug((disguised ? "Disguise" : "Plain") + " lock apps, count: " + count);
        return count;
    }
}
