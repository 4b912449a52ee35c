package app.cymerix;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote "EcpmSegments" config: when to re-evaluate ("count" impressions or a "duration" in
 * ms), the mediation it is for, and the segments by descending threshold. The no-argument form
 * is the config of no segments, which turns segments off.
 */
public final class SegmentConfig {
    public final long duration;
    public final String mode;
    public final String mediation;
    public final int count;
    public final List<CymeRix> segments = new ArrayList<>();

    public SegmentConfig() {
        this(0, null, null, 0);
    }

    public SegmentConfig(long duration, String mode, String mediation, int count) {
        this.duration = duration;
        this.mode = mode;
        this.mediation = mediation;
        this.count = count;
    }

    public boolean isValid() {
        return mode != null && mediation != null && !segments.isEmpty();
    }
}
