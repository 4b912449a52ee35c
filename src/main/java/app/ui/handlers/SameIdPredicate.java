/*
 * Matches grid entries that belong to the given group by comparing each entry's groupId with the
 * group's id; non-entry elements such as group headers never match.
 */
package app.ui.handlers;

import java.util.Objects;
import java.util.function.Predicate;

import model.VideoGroup;

public final class SameIdPredicate implements Predicate {
    public final VideoGroup item;

    public SameIdPredicate(VideoGroup item) {
        this.item = item;
    }

    @Override
    public final boolean test(Object element) {
        return element instanceof VideoGroup.VideoEntry &&
                Objects.equals(((VideoGroup.VideoEntry) element).groupId, this.item.id);
    }
}
