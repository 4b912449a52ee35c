package app.ads;

import app.cymerix.CymeRix;

/**
 * What the ad module hears from the eCPM segments.
 */
public final class CymeRixHandler {
    private CymeRixHandler() {
    }

    /** The user moved from one segment to another; either may be null (no segment). */
    public interface OnSegmentChangedListener {
        void onSegmentChanged(CymeRix from, CymeRix to);
    }
}
