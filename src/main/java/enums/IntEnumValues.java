package enums;

/**
 * Enums kept as ints: the constants of an enum of n values are 1..n, and the ordinal of a
 * constant is one less.
 */
public final class IntEnumValues {

    private IntEnumValues() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
