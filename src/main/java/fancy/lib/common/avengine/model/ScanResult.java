package fancy.lib.common.avengine.model;

/**
 * The engine's verdict on one app or file: a score from 0 (clean) to 10, where more than 6 is a
 * threat (7 risky, 8 and above a virus), and the threat's name as summary.
 */
public final class ScanResult {
    public final String packageName;
    public final int score;
    public final String summary;

    public ScanResult(String packageName, int score, String summary) {
        this.packageName = packageName;
        this.score = score;
        this.summary = summary;
    }

    @Override
    public String toString() {
        return packageName + ", score: " + score + ", summary: " + summary;
    }
}
