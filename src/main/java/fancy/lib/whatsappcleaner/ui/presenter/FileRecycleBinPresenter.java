package fancy.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import cleanercontract.FileRecycleBinContract;
import cleanercontract.FileRecycleBinView;

import cleanerdata.RecycleBinData;

import cleanertasks.RecycleBinCleanTask;
import cleanertasks.RecycleBinLoadTask;

import common.AsyncTaskExecutor;
import logging.Logger;

import disposal.DisposableUtils;

import errorhandlers.LoggingErrorHandler;

import io.bidmachine.internal.utils.visibility.c_2;
import io.bidmachine.r0_2;

import java.util.HashSet;

import mainscheduling.MainSchedulers;

import observers.ConsumerObserver;

import operators.ScheduledStream;
import operators.TransformStream;

import presenter.BasePresenter;

import scheduling.WorkSchedulers;

import streams.EventStream;

import subjects.EventSubject;

import support.FetchSettings;

import mvpview.BaseView;

/**
 * Presenter for the recycle bin screen. It owns one load task, one clean task and a subject-driven
 * stream, and it releases all three in onDestroy.
 */
public class FileRecycleBinPresenter extends BasePresenter implements FileRecycleBinContract {
    public static final Logger LOG = Logger.forClass(FileRecycleBinPresenter.class);

    public RecycleBinCleanTask cleanTask;
    public RecycleBinLoadTask loadTask;
    public RecycleBinData fileLoader;

    public ConsumerObserver loadSubscription;
    public final EventSubject<Object> eventSubject = new EventSubject<>();

    public final CleanListener cleanListener = new CleanListener();
    public final LoadListener loadListener = new LoadListener();

    /**
     * Each task is cancelled and its listener cleared, so a task still finishing in the background
     * cannot call back into a destroyed presenter.
     */
    @Override
    public final void onDestroy() {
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

        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            DisposableUtils.dispose(loadSubscription);
            loadSubscription = null;
        }
    }

    @Override
    public final void onBindView(BaseView view) {
        FileRecycleBinView fileRecycleBinView = (FileRecycleBinView) view;
        fileLoader = new RecycleBinData(fileRecycleBinView.getContext());

        // Events emitted on the subject are processed on the background scheduler. The results
        // come back on the main thread before reaching the observer.
        ScheduledStream scheduledStream = eventSubject.observeOn(WorkSchedulers.background);
        c_2 mapper = new c_2(this);
        EventStream stream = new TransformStream<>(scheduledStream, mapper).observeOn(MainSchedulers.mainThread());
        r0_2 onResult = new r0_2(this, 4);
        LoggingErrorHandler errorHandler = new LoggingErrorHandler(LOG);
        ConsumerObserver observer = new ConsumerObserver<>(onResult, errorHandler);
        stream.subscribe(observer);
        // The observer is kept so onDestroy can dispose it. Otherwise the subscription would
        // outlive the presenter.
        loadSubscription = observer;
    }

    @Override
    public final void onStart() {
        // This needs onBindView to have subscribed first, or nothing handles the emitted event.
        eventSubject.emit(FetchSettings.INSTANCE);
    }

    @Override
    public final void startLoadFiles(HashSet categories) {

        // A new request replaces any running load. The old task's listener is cleared, so its late
        // results are dropped.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.listener = null;
        }

        // With no attached view nothing new starts, although any previous load has already been
        // cancelled.
        FileRecycleBinView view = (FileRecycleBinView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        loadTask = new RecycleBinLoadTask();
        loadTask.processedCount = 0;
        loadTask.failedCount = 0;
        loadTask.processedSize = 0L;
        loadTask.items = categories;
        loadTask.recycleBin = new RecycleBinData(context);
        loadTask.appContext = context.getApplicationContext();
        loadTask.listener = loadListener;
        // Counters and inputs must all be set before execute. The task starts reading them as soon
        // as it runs.
        AsyncTaskExecutor.execute(loadTask, new Void[0]);
    }

    @Override
    public final void startCleanFiles(HashSet selectedCheckBoxes) {
        // This follows the same replace-and-cancel rule as startLoadFiles.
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
        // The caller's set is passed as is, not copied.
        cleanTask.items = selectedCheckBoxes;
        cleanTask.recycleBin = new RecycleBinData(context);
        cleanTask.listener = cleanListener;
        AsyncTaskExecutor.execute(cleanTask, new Void[0]);
    }
}
