/*
 * Keeps only video items whose path exists on disk; any other object type throws
 * ClassCastException.
 */
package app.ui.handlers;

import java.io.File;
import java.util.function.Predicate;

public final class FileExistsPredicate implements Predicate {

    @Override
    public final boolean test(final Object v) {
        final String path = ((videomodel.VideoItem) v)
                .path;
        return new File(path).exists();
    }
}
