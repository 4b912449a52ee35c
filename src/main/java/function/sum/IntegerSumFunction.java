/*
 * BiFunction that adds two Integer arguments as ints, so overflow wraps; 2 and 3 give 5.
 */
package function.sum;

import java.util.function.BiFunction;

public final class IntegerSumFunction implements BiFunction {
    @Override
    public final Object apply(Object first, Object second) {
        return Integer.sum(((Integer) first).intValue(), ((Integer) second).intValue());
    }
}
