/*
 * A track selection over a TrackGroup and chosen track indices, built on WebViewContentLambda. A
 * static helper gives each non-null listener builder a Span of the total size and its own size.
 */
package media.track;

import java.util.ArrayList;

import collect.ReadOnlyCollection;
import collect.ReadOnlyList;
import source.TrackGroup;

public final class AdaptiveTrackSelection extends WebViewContentLambda {

    public static final class EmptyHolder {
    }

    // Adds a span of (sum of all sizes, own size) to every non-null builder.
    public static void notifyCumulativeSizes(ArrayList builders, long[] sizes) {
        // Example: sizes {100, 300} give a total of 400, so builder 0 gets Span(400, 100) and
        // builder 1 gets Span(400, 300). sizes needs at least builders.size() entries, and an
        // overflowing sum wraps.
        long total = 0;
        for (long size : sizes) {
            total += size;
        }
        for (int i = 0; i < builders.size(); i++) {
            // Each element must be a ReadOnlyList.Builder or null, or the cast throws
            // ClassCastException.
            ReadOnlyCollection.Builder listener = (ReadOnlyList.Builder) builders.get(i);
            if (listener != null) {
                listener.add(new Span(total, sizes[i]));
            }
        }
    }

    public AdaptiveTrackSelection(TrackGroup trackGroup, int[] tracks) {
        super(trackGroup, tracks);
    }

    public static final class Span {
        public final long start;
        public final long length;

        public Span(long start, long length) {
            this.start = start;
            this.length = length;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Span)) {
                return false;
            }
            Span span = (Span) obj;
            return this.start == span.start && this.length == span.length;
        }

        @Override
        public final int hashCode() {
            // Only the low 32 bits of each field count: Span(2, 5) hashes to 2 * 31 + 5 = 67, and
            // equal spans hash alike.
            return (((int) this.start) * 31) + ((int) this.length);
        }
    }
}
