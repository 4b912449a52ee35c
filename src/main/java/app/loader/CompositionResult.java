/*
 * Holds the outcome of a composition load: a composition, or the throwable that stopped it, with
 * the other field null.
 */
package app.loader;

import java.util.Arrays;

public final class CompositionResult<V> {
    public final Composition composition;
    public final Throwable exception;

    public CompositionResult(Composition composition) {
        this.composition = composition;
        this.exception = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CompositionResult) {
            CompositionResult compositionResult = (CompositionResult) obj;
            Composition composition = this.composition;
            // Equal when this composition equals the other's, or else when both carry exceptions
            // with the same toString text, so two IOExceptions with message "x" compare equal.
            if (composition != null && composition.equals(compositionResult.composition)) {
                return true;
            }
            Throwable th2 = this.exception;
            if (th2 == null || compositionResult.exception == null) {
                return false;
            }
            return th2.toString().equals(compositionResult.exception.toString());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing the exception's text rather than the object keeps the hash in line with the text
        // comparison in equals.
        return Arrays.hashCode(new Object[]{this.composition, this.exception == null ? null : this.exception.toString()});
    }

    public CompositionResult(Throwable th2) {
        this.exception = th2;
        this.composition = null;
    }
}
