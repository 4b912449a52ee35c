/*
 * Drives the recycle bin screen through three paths. onBindView subscribes an RxJava chain to
 * eventSubject: each event moves to an IO thread, passes through a mapper built from this
 * presenter, and its result reaches a handler on the main thread, with errors sent to the log.
 * onStart and both task listeners push Unit.INSTANCE into eventSubject, so the chain runs on start
 * and again after every restore or delete. startLoadFiles and startCleanFiles each run one
 * background task, and onDestroy cancels both tasks and disposes the subscription.
 */
package fancy.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import cleanercontract.FileRecycleBinContract;
import cleanercontract.FileRecycleBinView;

import cleanerdata.RecycleBinData;

import cleanertasks.RecycleBinCleanTask;
import cleanertasks.RecycleBinLoadTask;

import common.AsyncTaskExecutor;
import logging.Logger;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import errorhandlers.LoggingErrorHandler;

import io.bidmachine.SettingsDialogAdapter;
import io.bidmachine.internal.utils.visibility.VisibilityActionAdapter;

import java.util.HashSet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

import presenter.BasePresenter;

import io.reactivex.rxjava3.schedulers.Schedulers;


import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Unit;

import mvpview.BaseView;

public class FileRecycleBinPresenter extends BasePresenter implements FileRecycleBinContract {
    public static final Logger LOG = Logger.forClass(FileRecycleBinPresenter.class);

    public RecycleBinCleanTask cleanTask;
    public RecycleBinLoadTask loadTask;
    public RecycleBinData fileLoader;

    /**
     * Holds the observer created in onBindView so onDestroy can dispose it; it is null before
     * binding and after destroy.
     */
    public LambdaObserver loadSubscription;
    /**
     * A PublishSubject keeps no past events, so anything pushed before onBindView subscribes is
     * dropped; onStart only has an effect once the view has been bound.
     */
    public final PublishSubject<Object> eventSubject = PublishSubject.create();

    public final CleanListener cleanListener = new CleanListener();
    public final LoadListener loadListener = new LoadListener();

    @Override
    public final void onDestroy() {
        // Each task is cancelled and its listener cleared, so a task that still finishes has no
        // listener to call back into a presenter whose screen is gone.
        if (cleanTask != null) {
            cleanTask.cancel(true);
            cleanTask.listener = null;
            cleanTask = null;
        }

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
            loadTask = null;
        }

        // Disposing stops events already queued on the IO or main thread from reaching the result
        // handler.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            DisposableHelper.dispose(loadSubscription);
            loadSubscription = null;
        }
    }

    @Override
    public final void onBindView(BaseView view) {
        FileRecycleBinView fileRecycleBinView = (FileRecycleBinView) view;
        fileLoader = new RecycleBinData(fileRecycleBinView.getContext());

        // The mapper runs off the main thread, and the second observeOn brings its result back so
        // the result handler runs on the main thread.
        Observable<Object> scheduledStream = eventSubject.observeOn(Schedulers.io());
        VisibilityActionAdapter mapper = new VisibilityActionAdapter(this);
        Observable stream = new ObservableMap<>(scheduledStream, mapper).observeOn(AndroidSchedulers.mainThread());
        SettingsDialogAdapter onResult = new SettingsDialogAdapter(this, 4);
        LoggingErrorHandler errorHandler = new LoggingErrorHandler(LOG);
        // The completion and subscribe callbacks are empty; an error is logged and ends the chain,
        // because a RxJava observer stops after onError.
        LambdaObserver observer = new LambdaObserver<>(onResult, errorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        stream.subscribe(observer);
        loadSubscription = observer;
    }

    @Override
    public final void onStart() {
        eventSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public final void startLoadFiles(HashSet categories) {

        // An earlier task is cancelled and detached even when no view is attached, but the field
        // keeps pointing at it until a new task replaces it.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
        }

        FileRecycleBinView view = (FileRecycleBinView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        // Each run gets a new task object with counters and size at zero and its own
        // RecycleBinData built from the screen's context.
        loadTask = new RecycleBinLoadTask();
        loadTask.processedCount = 0;
        loadTask.failedCount = 0;
        loadTask.processedSize = 0L;
        loadTask.items = categories;
        loadTask.recycleBin = new RecycleBinData(context);
        // The application context is stored rather than the screen's, since it is not tied to the
        // screen's lifetime.
        loadTask.appContext = context.getApplicationContext();
        loadTask.listener = loadListener;
        AsyncTaskExecutor.execute(loadTask, new Void[0]);
    }

    @Override
    public final void startCleanFiles(HashSet selectedCheckBoxes) {
        // Same cancel-then-replace order as startLoadFiles; unlike that task, this one is given no
        // application context.
        if (cleanTask != null) {
            cleanTask.cancel(true);
            cleanTask.listener = null;
        }

        FileRecycleBinView view = (FileRecycleBinView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        cleanTask = new RecycleBinCleanTask();
        cleanTask.processedCount = 0;
        cleanTask.failedCount = 0;
        cleanTask.items = selectedCheckBoxes;
        cleanTask.recycleBin = new RecycleBinData(context);
        cleanTask.listener = cleanListener;
        AsyncTaskExecutor.execute(cleanTask, new Void[0]);
    }

    /** Restore done: tells the screen and loads the bin again. */
    public final class LoadListener implements RecycleBinLoadTask.Listener {
        @Override
        public void onRestored(int processedCount, int failedCount, long processedSize) {
            FileRecycleBinView view = (FileRecycleBinView) attachedView;
            if (view != null) {
                view.showRestoreResult(processedCount, failedCount);
            }
            // The refresh event is sent whether or not a view is attached.
            eventSubject.onNext(Unit.INSTANCE);
        }
    }

    /** Delete done: tells the screen and loads the bin again. */
    public final class CleanListener implements RecycleBinCleanTask.Listener {
        @Override
        public void onCleaned(int processedCount, int failedCount) {
            FileRecycleBinView view = (FileRecycleBinView) attachedView;
            if (view != null) {
                view.showCleanResult(processedCount, failedCount);
            }
            eventSubject.onNext(Unit.INSTANCE);
        }
    }
}
