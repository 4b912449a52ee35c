package androidx.fragment.app;

/**
 * The slot that start-up hands to ContentUpdateLambda: it receives the context it was attached
 * with.
 */
public final class d0_2 {
    public volatile Object value;
}
