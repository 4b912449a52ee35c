package speedchart;

import java.util.ArrayList;

/**
 * One line of the speed chart: a speed in Mbit/s per sample index.
 */
public final class SpeedDataSet {
    public final int color;
    public final ArrayList<float[]> points = new ArrayList<>();
    public float maxY;

    public SpeedDataSet(int color) {
        this.color = color;
    }

    public void add(float x, float y) {
        points.add(new float[]{x, y});
        maxY = Math.max(maxY, y);
    }
}
