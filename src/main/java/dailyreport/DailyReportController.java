/*
 * Lazily creates one shared controller for the daily report. Building it hands the static
 * FeatureListener to FeatureRegistry as its data sender, registers a PreferenceReportHandler under
 * the id "PreferenceReport", and opens the "dr_config" ConfigStore that ReportTask uses to keep
 * the last report time.
 */
package dailyreport;

import features.FeatureRegistry;

import logging.Logger;

import reporting.FeatureListener;

import prefs.ConfigStore;

public final class DailyReportController {

    public static volatile DailyReportController instance;
    public static final Logger log = new Logger("DRController");
    public static final FeatureListener dataSender = new FeatureListener();

    public long installTime;
    public final ConfigStore config;


    public DailyReportController()
    {
        FeatureRegistry.getInstance().dataSender = dataSender;

        FeatureRegistry featureRegistry = FeatureRegistry.getInstance();
        PreferenceReportHandler preferenceReportHandler = new PreferenceReportHandler();
        featureRegistry.handlers.put("PreferenceReport",preferenceReportHandler);

        this.config = new ConfigStore("dr_config");
    }

    /**
     * Double-checked locking: once the instance exists the lock is skipped, and the inner null
     * check stops two threads that both saw null from each building a controller; volatile makes
     * the finished reference visible to other threads.
     */
    public static DailyReportController getInstance() {
        if (instance == null) {
            synchronized (DailyReportController.class) {
                if (instance == null) {
                    instance = new DailyReportController();
                }
            }
        }

        return instance;
    }
}
