package builders;

/**
 * Starts a StringBuilder with two parts.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
