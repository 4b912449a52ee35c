package stats;

/**
 * Analytics buckets for item counts, so events carry a range instead of an exact number:
 * 0, 1, 2-5, 6-10, 11-50, 51-100, >100.
 */
public final class CountRange {
    private CountRange() {
    }

    public static String getRangeLabel(int count) {
        if (count <= 1) {
            return String.valueOf(Math.max(count, 0));
        }
        if (count <= 5) {
            return "2-5";
        }
        if (count <= 10) {
            return "6-10";
        }
        if (count <= 50) {
            return "11-50";
        }
        return count <= 100 ? "51-100" : ">100";
    }

    /** The same buckets under the name the restore event uses. */
    public static String fromCount(int count) {
        return getRangeLabel(count);
    }
}
