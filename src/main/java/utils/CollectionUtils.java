package utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness checks for collections and maps, and reads from the end of a list.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** True for null and for an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True for null and for an empty map. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The n-th element from the end: 1 is the last one. */
    public static <T> T getFromEnd(int n, List<T> list) {
        return list.get(list.size() - n);
    }
}
