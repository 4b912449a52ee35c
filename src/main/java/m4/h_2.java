package m4;

/**
 * R8-outlined string building.
 */
public final class h_2 {
    /** A number followed by its unit, e.g. 30.5 and " ℃". */
    public static String a(float value, String suffix) {
        return value + suffix;
    }
}
