package app.cymerix;

import java.util.Comparator;

/**
 * With order 0 it compares CymeRix instances by descending ecpmThreshold, the order the
 * first-match search in applySegment depends on.
 */
public final class SegmentComparator implements Comparator {

    public final int order;

    public SegmentComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.order) {
            case 0:
                // A descending sort
                return Double.compare(((CymeRix) o2).ecpmThreshold, ((CymeRix) o1).ecpmThreshold);
            default:
                return 0;
        }
    }
}
