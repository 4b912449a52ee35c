package androidx.datastore.preferences.protobuf;

/**
 * Linear steps between two values.
 */
public final class e_2 {
    private e_2() {
    }

    /** start + delta * value / max: the point value/max of the way from start by delta. */
    public static int c(int delta, int value, int max, int start) {
        return start + delta * value / max;
    }
}
