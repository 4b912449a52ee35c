package speedchart;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of the speed chart and the bounds they span.
 */
public final class SpeedChartData {
    public List<SpeedDataSet> dataSets = new ArrayList<>();
    public float maxX;
    public float maxY;

    /** Recomputes the bounds from the lines it holds. */
    public void refresh() {
        maxX = 0;
        maxY = 0;
        for (SpeedDataSet set : dataSets) {
            updateBounds(set);
        }
    }

    public void updateBounds(SpeedDataSet set) {
        for (float[] point : set.points) {
            maxX = Math.max(maxX, point[0]);
        }
        maxY = Math.max(maxY, set.maxY);
    }
}
