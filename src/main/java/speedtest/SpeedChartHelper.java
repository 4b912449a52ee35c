package speedtest;

import speedchart.SpeedChartData;
import speedchart.SpeedChartView;
import speedchart.SpeedDataSet;

/**
 * Feeds the speed chart of the test screen: one sample per timer tick, on the download line for
 * the first half of the test and on the upload line after it.
 */
public final class SpeedChartHelper {
    /** Samples of one 15 s test at 500 ms, and of its download half. */
    public static final int SAMPLES = 30;
    public static final int DOWNLOAD_SAMPLES = SAMPLES / 2;

    public enum LineType {
        DOWNLOAD(0xFF2196F3), UPLOAD(0xFF4CAF50);

        public final int color;

        LineType(int color) {
            this.color = color;
        }
    }

    public final SpeedChartView chartView;
    public final SpeedChartData chartData = new SpeedChartData();
    /** The next sample's index; samples start at 1. */
    public int sampleCount = 1;
    /** The chart's y bound in Mbit/s, raised when a sample goes above it. */
    public float maxValue = 100.0F;
    public SpeedDataSet downloadDataSet;
    public SpeedDataSet uploadDataSet;

    public SpeedChartHelper(SpeedChartView chartView) {
        this.chartView = chartView;
        chartView.data = chartData;
        chartView.maxX = SAMPLES;
        downloadDataSet = createDataSet(LineType.DOWNLOAD);
        uploadDataSet = createDataSet(LineType.UPLOAD);
        chartData.dataSets.add(downloadDataSet);
        chartData.dataSets.add(uploadDataSet);
    }

    public SpeedDataSet createDataSet(LineType type) {
        return new SpeedDataSet(type.color);
    }

    public void addSample(long bytesPerSecond) {
        float mbps = SpeedTestManager.toMbps(bytesPerSecond);
        SpeedDataSet set = sampleCount <= DOWNLOAD_SAMPLES ? downloadDataSet : uploadDataSet;
        set.add(sampleCount, mbps);
        sampleCount++;
        chartData.updateBounds(set);
        maxValue = Math.max(maxValue, mbps);
        chartView.maxY = maxValue;
        chartView.invalidate();
    }
}
