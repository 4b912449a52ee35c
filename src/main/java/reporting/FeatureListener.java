package reporting;

/**
 * The daily report's data sender. FeatureRegistry must hold one before a report goes out; the
 * report itself is sent by ReportTask through AnalyticsTracker as "DailyReport_" plus the feature id.
 */
public final class FeatureListener {
}
